/*
 * Handles the two row actions of the rework set list, and both ignore rows that are not rework
 * sets. The operate action sends the row's reID and taskNo as a base-result request, and reloads
 * the list when the returned status is 1. The picture action first fetches the task's rework craft
 * info, then starts a second secure request whose CraftLoadCallback receives that image total and
 * image list together with the set.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.TaskReworkCraft;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.network.RequestHelper;
import app.request.HttpRequest;
import app.crypto.CipherUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public final class ItemClickListener implements MultiTypeItemClick {
    public final ReworkSetFragment fragment;

    public ItemClickListener(ReworkSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operateClick(Tablizable entity) {
        // Other row types return here without sending any request.
        if (!(entity instanceof ReworkSet)) return;
        ReworkSet reworkSet = (ReworkSet) entity;

        fragment.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.reID);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.taskNo);
            }

            @Override
            public void onResult(Object result) {
                BaseResult base = (BaseResult) result;
                fragment.showMessage(base.result.message);
                // The server message is shown before this check, and only status 1 reloads the
                // list.
                if (base.result != null) {
                    if (base.result.status == 1) {
                        fragment.loader.refresh();
                    }
                }
            }
        });
    }

    @Override
    public void picClick(Tablizable entity) {
        if (!(entity instanceof ReworkSet)) return;
        ReworkSet reworkSet = (ReworkSet) entity;
        Type type = new TaskReworkCraftResultType().getType();
        fragment.loadRawObjectData(true, type, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.reID);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkSet.taskNo);
            }

            @Override
            public void onResult(Object result) {
                // The image count and info list from this first response are passed into the
                // craft-list request below, so one callback receives both results.
                BaseObjectDataResult<TaskReworkCraft> newResult = (BaseObjectDataResult<TaskReworkCraft>) result;
                int imageTotal = newResult.data.TaskCraftInfoTotal;
                List<TaskCraftInfoBean> listImage = newResult.data.TaskCraftInfo;
                CipherUtil.decodeXorUtf8(new byte[]{});

                //获取工价列表
                CraftLoadCallback callback = new CraftLoadCallback(fragment, reworkSet, new CraftLoadResultType().getType(), imageTotal, listImage);
                // The second request gets a request key and is bound to the fragment's lifecycle
                // before RequestHelper runs it with the callback.
                HttpRequest httpRequest = HttpRequest.newSecure();
                httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequest.bindLifecycle(fragment);
                RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), httpRequest, callback, null, true);
            }
        });
    }
}
