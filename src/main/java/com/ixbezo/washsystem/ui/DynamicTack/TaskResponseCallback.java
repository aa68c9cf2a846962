/*
 * One response callback shared by several screens; kind decides which casts and which success and
 * failure handling run. The typed constructors fix kind at 0 for machine detail on
 * DynamicTackPage, 1 for a ReceiveOrderImplPage action keyed by a guid, and 2 for a DataCallback
 * whose messages appear on an activity. Kinds 3, 4 and the default branch (a StorageFragmentNew
 * list, GoodInputFragment suppliers, HomeSumInfoPage latest orders) come only from the general
 * constructor. target, extra and the response type must suit the kind, because every branch casts
 * them without checking.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.util2.StringUtils;

import android.app.Activity;
import android.widget.TextView;

import app.error.ViewHelper;

import app.crypto.CipherUtil;

import callback.ResponseCallback;
import app.request.HttpRequester.DataCallback;
import com.quatatia.datastructure.TablizedArrayMap;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.ResultVo;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderImplPage;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew;
import com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;
import com.ixbezo.washsystem.ui.goodInput.SupplierSelectClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TaskResponseCallback extends ResponseCallback {

    /**
     * For most kinds this is the screen that receives the result, but for kind 2 it holds the
     * DataCallback while extra holds the activity.
     */
    public final Object target;
    public final Object extra;
    public final int kind;

    /**
     * type is handed to ResponseCallback as the class the response is parsed into, so it must
     * match what the chosen kind casts to.
     */
    public TaskResponseCallback(Object target, Type type, Object extra, int kind) {
        super(type);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public TaskResponseCallback(DynamicTackPage page, GetLorneNixListItem item) {
        this(page, CetCraftInfoEntity.class, item, 0);
    }

    public TaskResponseCallback(ReceiveOrderImplPage page, String guid) {
        this(page, BaseResult.class, guid, 1);
    }

    /**
     * The arguments swap places: the callback becomes target and the activity becomes extra.
     */
    public TaskResponseCallback(BaseLoadingEnjectActivity activity, DataCallback callback) {
        this(callback, ResultVo.class, activity, 2);
    }

    @Override
    public final void onFailure(Exception exception) {
        // Kind 4 and any higher kind have no case here, so their failures show nothing.
        switch (kind) {
            case 0: {
                String message = ViewHelper.describeException(exception);
                ((DynamicTackPage)target).showMessage(message);
            } return;
            case 1: {
                BaseActivity page = (ReceiveOrderImplPage)target;
                page.showMessage(exception);
                // Kind 1 also closes the loading state tied to the guid kept in extra.
                page.dismissLoading((String)extra);
            } return;
            case 2: {
                String message = ViewHelper.describeException(exception);
                ((BaseLoadingEnjectActivity)extra).showMessage(message);
            } return;
            case 3: {
                String message = ViewHelper.describeException(exception);
                ((StorageFragmentNew)target).showMessage(message);
            } return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            case 0: {
                CetCraftInfoEntity entity = (CetCraftInfoEntity)object;
                DynamicTackPage page = (DynamicTackPage)target;
                // On success, taskInfo is stored on the page, and the content, title (craftStyle
                // rendered as HTML) and subtitle (task number) come from the chosen item rather
                // than from the response, before the brick input is shown.
                if (entity.result.isSuccess()) {
                    WaitDetailResultVo detail = entity.data;
                    ArrayList<PictureEntity> images = detail.picInfo;
                    page.task = detail.taskInfo;
                    TextView contentView = page.contentView;
                    GetLorneNixListItem item = (GetLorneNixListItem)extra;
                    contentView.setText(item.getShortString());
                    page.titleView.setText(StringUtils.fromHtml(item.craftStyle));
                    page.showBrickInput();
                    String taskNo = item.taskNo;
                    page.subtitleView.setText(taskNo);
                } else {
                    page.showMessage(entity.result.message);
                }
            } return;
            case 1: {
                BaseResult result = (BaseResult)object;
                ResultEntity text = result.result;
                ReceiveOrderImplPage page = (ReceiveOrderImplPage)target;
                if (text.isSuccess()) {
                    String guid = (String)extra;
                    page.dismissLoading(guid);
                    page.setResult(Activity.RESULT_OK);
                    page.finish();
                } else {
                    page.showMessage(text.message);
                }
            } return;
            case 2: {
                ResultVo result = (ResultVo)object;
                DataCallback action = (DataCallback)target;
                if (result != null) {
                    ResultEntity text = result.result;
                    // Status 1 counts as success: the data is delivered and onFinish follows.
                    if (text != null && text.status == 1) {
                        action.onData(result.data);
                        action.onFinish();
                    }
                }

                // Any non-null result entry has its message shown, so a success shows the server
                // message as well.
                if (result != null) {
                    ResultEntity text = result.result;
                    if (text != null) {
                        BaseLoadingEnjectActivity activity = (BaseLoadingEnjectActivity)extra;
                        activity.showMessage(text.message);
                    }
                }
            } return;
            case 3: {
                NewBaseObjectResult<ArrayList<String>> result =
                        (NewBaseObjectResult<ArrayList<String>>)object;
                ResultEntity text = result.result;
                StorageFragmentNew fragment = (StorageFragmentNew)target;
                // On status 1 the list is cleared before new data is added, so an empty response
                // leaves it empty; the optional Runnable in extra runs afterwards.
                if (text.status == 1) {
                    fragment.dataList.clear();
                    if (!StringUtils.isListEmpty(result.data)) {
                        fragment.dataList.addAll(result.data);
                    }
                    Runnable runnable = (Runnable)extra;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    fragment.showMessage(text.message);
                }
            } return;
            case 4: {
                NewBaseSimpleListResult<String> result =
                        (NewBaseSimpleListResult<String>)object;
                if (result.result.isSuccess()) {
                    ArrayList values = result.data;
                    GoodInputFragment fragment = (GoodInputFragment)target;
                    // Suppliers are appended rather than replaced, so repeated successful calls
                    // add to the list; failures are silent.
                    fragment.suppliers.addAll(values);
                    fragment.tipView.setOnClickListener(new SupplierSelectClickListener(fragment));
                    Runnable runnable = (Runnable)extra;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            } return;
            // Any kind above 4 lands here. A non-empty list is copied, stored in the
            // TablizedArrayMap under a decoded key and shown through rightAdapter, while an empty
            // list shows latest_order_empty.
            default: {
                BaseObjectDataResult result = (BaseObjectDataResult)object;
                ResultEntity entry = result.result;
                HomeSumInfoPage page = (HomeSumInfoPage)target;
                if (entry.isSuccess()) {
                    ArrayList list = (ArrayList)result.data;
                    if (!StringUtils.isListEmpty(list)) {
                        ArrayList copy = new ArrayList<>(list);
                        TablizedArrayMap consumer = (TablizedArrayMap)extra;
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        consumer.put(key, copy);
                        page.rightAdapter.setNewData(copy);
                        page.rightAdapter.notifyDataSetChanged();
                    } else {
                        page.showMessage(R.string.latest_order_empty);
                    }
                } else {
                    page.showMessage(entry.message);
                }
            } return;
        }
    }

    private void reportErrorQuietly(Exception exception) {
    }

    private void reportError(Exception exception) {
    }
}
