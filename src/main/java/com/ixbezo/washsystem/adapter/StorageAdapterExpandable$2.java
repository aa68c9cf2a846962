package com.ixbezo.washsystem.adapter;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import callback.ResponseCallback;
import app.task.RequestHelper;
import provider.ContextProvider;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.boss.NewGxBean;

import java.util.ArrayList;

public final class StorageAdapterExpandable$2 implements View.OnClickListener {
    public final BaseStorageTaskListExpandable expandable;
    public final StorageAdapterExpandable adapter;

    public StorageAdapterExpandable$2(StorageAdapterExpandable adapter, BaseStorageTaskListExpandable expandable){
        this.adapter = adapter;
        this.expandable = expandable;
    }

    @Override
    public final void onClick(View v) {
        if (expandable.hiddenItems == null){
            HttpRequest httpRequest = HttpRequest.newSecure();
            httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            final String key_tno = CipherUtil.decodeXorUtf8(new byte[]{});
            httpRequest.putParamRaw(expandable.tNo, key_tno);
            Object context = StorageAdapterExpandable.getAdapterContext(adapter);
            if (context instanceof LifecycleOwner){
                LifecycleOwner owner = (LifecycleOwner) StorageAdapterExpandable.getAdapterContext(adapter);
                httpRequest.bindLifecycle(owner);
            }
            new RequestHelper<BaseObjectDataResult<GxData>>(httpRequest).requestWithLoading(new ResponseCallback<BaseObjectDataResult<GxData>>(new StorageAdapterExpandable$2$2().getType()) {
                @Override
                public final void onFailure(Exception err) {}

                @Override
                public final void onResult(BaseObjectDataResult<GxData> result) {
                    if (result == null) return;
                    if (result.result.isSuccess()) {
                        if (expandable.gx == null){
                            expandable.gx = new ArrayList<>();
                        }
                        expandable.gx.clear();
                        if (result.data != null && result.data.gx != null){
                            expandable.gx.addAll(result.data.gx);

                            for (NewGxBean gxBean : expandable.gx) {
                                gxBean.chain();
                            }
                        }
                        expandable.genHiddenItems();
                        expandable.autoLoadList();
                        int index = adapter.getData().indexOf(expandable);
                        if (expandable.isExpanded()) {
                            adapter.collapse(index);
                        } else {
                            adapter.expand(index);
                        }
                    }
                    else{
                        adapter.notifyItemChanged(adapter.getData().indexOf(expandable));
                    }
                }
            }, (ContextProvider) StorageAdapterExpandable.getAdapterContext(adapter), null);
        }
        else{
            int dataIdx = adapter.getData().indexOf(expandable);
            if (expandable.isExpanded()) {
                adapter.collapse(dataIdx);
            } else {
                adapter.expand(dataIdx);
            }
        }

    }
}
