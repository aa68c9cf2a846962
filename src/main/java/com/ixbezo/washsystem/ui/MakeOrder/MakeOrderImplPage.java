/*
 * Activity screen that collects order rows in a RecyclerView and submits them for the tag chosen
 * in a selection dialog. initData finds the views, sets up MakeOrderAdapter over the shared items
 * list, restores the tag list from UserSession and opens the tag dialog when the input view is
 * clicked. onClick checks the rows, then either submits them at once or uploads their pictures
 * first through ImageUploader. onActivityResult turns picked image paths into ImageInfo entries on
 * the row held in temp. loadCateItems fetches categories for the selected tag and splits them into
 * top-level and sub lists before running its callback.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.MakeOrderAdapter;
import com.ixbezo.washsystem.ui.SelectableItemAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;
import com.ixbezo.washsystem.network.RequestHelper;

import app.dialog.ActionHandler;
import callback.ResponseCallback;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.view.ListDividerDecoration;
import app.imageupload.ColorResolver;
import app.imageupload.ImageTimedUploader;
import ui.listener.ListSelectClickListener;
import app.request.HttpRequest;
import app.tracking.ActivityState;
import upload.ImageUploader;
import app.util2.StringUtils;
import app.tracking.ActivityState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 创建单据实现页
 */
public class MakeOrderImplPage extends BaseLoadingEnjectActivity {
    public RecyclerView recyclerView;

    /**
     * Row waiting for a picture result; onActivityResult attaches the images to it and then clears
     * it.
     */
    public DriverInputItem temp;
    /**
     * Tags offered in the selection dialog; their selected flags are read back through
     * StringUtils.filterSelected, and only the first selected tag's Id is used.
     */
    public final ArrayList<IdTagEntity> idTags = new ArrayList<IdTagEntity>();
    public final ArrayList<DanInfo> danInfos = new ArrayList<DanInfo>();
    /**
     * Top-level categories (classLevel 0) from the last successful loadCateItems call;
     * subCateItems holds every other level.
     */
    public final ArrayList<GetStyleItem> cateItems = new ArrayList<GetStyleItem>();
    public final ArrayList<GetStyleItem> subCateItems = new ArrayList<GetStyleItem>();

    /**
     * Order rows; the same list instance is given to MakeOrderAdapter, so changes here appear once
     * the adapter refreshes.
     */
    public final ArrayList<DriverInputItem> items = new ArrayList<DriverInputItem>();
    public TextView inputView;
    public CheckBox cBEnd;
    public Button confirmButton;
    public Button actionB;

    public MakeOrderAdapter adapter;

    public ImageLoader mImageLoader;

    public MakeOrderImplPage() {
        CipherUtil.decodeXorUtf8(new byte[]{});
        new ArrayList<>();
        new ActivityState();
    }

    /**
     * Appends a blank row flagged with requestFocus. The adapter is not notified here, so the
     * caller must refresh the list for the row to appear.
     */
    public static void addEmptyItem(MakeOrderImplPage page) {
        DriverInputItem item = new DriverInputItem();
        page.items.add(item);
        item.requestFocus = true;
    }

    /** Starts the order list again with one empty row. */
    public static void refreshItems(MakeOrderImplPage page) {
        page.items.clear();
        addEmptyItem(page);
    }

    @Override
    public final int setRootView() {
        return R.layout.make_order_impl_page;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.make_order);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return head;
    }

    public CellTitleBar head;

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    /**
     * The anonymous TypeToken subclass captures the full generic type, so the stored tag list is
     * read back as IdTagEntity objects rather than untyped values.
     */
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();
    public static final int initialValue = 0;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        // View lookups must run before anything else in this method, because every later step uses
        // these fields.
        head = findViewById(R.id.headMakeOrderISP);
        actionB = findViewById(R.id.actionBMakeOrderISP);
        confirmButton = findViewById(R.id.confirmMakeOrderISP);
        LinearLayout parent = findViewById(R.id.parentMakeOrderISP);
        inputView = findViewById(R.id.inputMakeOrderISP);
        recyclerView = findViewById(R.id.recyclerMakeOrderISP);
        cBEnd = findViewById(R.id.cBEndMakeOrderISP);
        ActivityState.observe(confirmButton);
        setOnclick(R.id.confirmMakeOrderISP);
        mImageLoader = new ImageLoader();
        // One ImageLoader is shared as NineGridView's static loader and as the adapter's
        // uploadCallback.
        NineGridView.setImageLoader(mImageLoader);
        // The adapter is built over the items field itself rather than a copy, which is how rows
        // added by addEmptyItem reach it.
        adapter = new MakeOrderAdapter(R.layout.make_order_item, items);
        adapter.uploadCallback = mImageLoader;

        recyclerView.setAdapter(adapter);
        // A Handler created with no Looper argument is tied to the looper of the thread that calls
        // initData.
        adapter.handler = new Handler();
        // The adapter's add action only appends a blank row through addEmptyItem.
        adapter.implPageListener = new MakeOrderAdapter.MakeOrderImplPageListener() {
            @Override
            public void onAddClick() {
                addEmptyItem(MakeOrderImplPage.this);
            }
        };

        actionB.setVisibility(View.VISIBLE);
        actionB.setText(R.string.refresh);
        actionB.setTextColor(ThemeValues.getColor(R.color.black));
        actionB.setOnClickListener(new MakeOrderRefreshClickListener(this));

        confirmButton.setEnabled(true);
        confirmButton.setClickable(true);
        // The tag list saved in the session is restored; if nothing was stored or the list is
        // empty, idTags stays empty and the dialog shows no choices.
        ArrayList<IdTagEntity> idTagEntityArrayList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
        if (!StringUtils.isListEmpty(idTagEntityArrayList)) {
            idTags.addAll(idTagEntityArrayList);
        }

        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Builds a centred dialog with a header taken from the input view's hint, a
                // one-column list of idTags, and a cancel/confirm button row.
                DialogBuilder dialog = new DialogBuilder();
                BrickLinearLayout linearLayout = new BrickLinearLayout(getcontext(), null);
                String text = inputView.getHint().toString().trim();
                linearLayout.addDefaultHeader(text);
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getcontext(), 1);
                RecyclerView recyclerView = linearLayout.addRecyclerView(linearLayoutManager, 1);
                recyclerView.setAdapter(new SelectableItemAdapter(idTags, 1));
                recyclerView.addItemDecoration(new ListDividerDecoration(MakeOrderImplPage.this, ThemeValues.marginSmall));
                recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
                BrickLinearLayout.ButtonRowViews viewHolder = linearLayout.addTwoButtonRow();
                viewHolder.setLeftText(getString(R.string.cancel), new CloseDialogClickListener(dialog));
                viewHolder.setRightText(getString(R.string.confirm), new MakeOrderSelectConfirmListener(MakeOrderImplPage.this, dialog));
                // -1 for both size values is the platform's MATCH_PARENT value for layout sizes.
                DialogBuilder.DialogParams dp = new DialogBuilder.DialogParams(-1, -1);
                dp.gravity = Gravity.CENTER;
                dialog.params = dp;
                dialog.contentView = linearLayout;
                dialog.showInContext(getcontext());
            }
        });
        // The list, the end checkbox and both buttons start hidden; setControlsVisible(true) must
        // be called before the user can edit or confirm rows.
        setControlsVisible(false);
    }


    public final void setControlsVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        cBEnd.setVisibility(visible ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        actionB.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is returned early, before the result code is checked.
        if (requestCode == 1) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Only picker results under request codes 233 or 28999 with RESULT_OK and non-null
            // data are handled.
            if ((requestCode == 233 || requestCode == 28999)) {
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
                    // Each path becomes one ImageInfo that uses the same path for the full image
                    // and the thumbnail, plus a uuid; the uuids are later joined into the order
                    // string.
                    for (int i = 0; i < list.size(); i++) {
                        String s = list.get(i);
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = s;
                        info.thumbnailUrl = s;
                        StringBuilder builder = new StringBuilder();
                        ColorResolver.initBuilder(builder);
                        info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                        imageInfos.add(info);
                    }
                    // Images are only attached while a row is waiting; clearing temp afterwards
                    // keeps a later result from landing on the same row.
                    if(temp!=null) {
                        temp.setPicInfoToSend(imageInfos);
                        adapter.notifyDataSetChanged();
                        temp = null;
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void submitOrder(final String danInfo, ArrayList<DriverInputItem> items) {
        danInfos.clear();
        HttpRequest request = HttpRequest.newSecureFor(danInfo);
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(MakeOrderImplPage.this);
        // The request id is kept so the loading indicator tied to this request can be dismissed
        // from the callbacks.
        final String requestId = request.requestId;

        UserEntity userEntity = UserSession.getUserOrNotify();
        // When no user is available, an empty user id is sent in place of the real one.
        request.putParamRaw(userEntity == null ? "" : userEntity.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder sb = new StringBuilder();
        // Builds one segment per row and puts a separator between rows but not after the last, so
        // three rows give three segments and two separators.
        for (int i = 0; i < items.size(); i++) {
            DriverInputItem item = items.get(i);
            StringBuilder sb1 = new StringBuilder();
            // Joins the row's picture uuids with a separator between them; a row without pictures
            // adds nothing to the end of its segment.
            if (!StringUtils.isListEmpty(item.getPicInfoToSend())) {
                ArrayList<ImageInfo> imageInfos = item.getPicInfoToSend();
                for (int j = 0; j < imageInfos.size(); j++) {
                    sb1.append(imageInfos.get(j).uuid);
                    if(j!=imageInfos.size()-1) {
                        sb1.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
            }
            // Field order in each segment: craft code (a default value when empty), category
            // classID, sub-category classID, quantity, bed and description (empty when missing),
            // end flag, then the picture uuids.
            sb.append(0x00).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(TextUtils.isEmpty(item.getCraftCode()) ? CipherUtil.decodeXorUtf8(new byte[]{}) : item.getCraftCode()).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.getCate().classID).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.getCateSub().classID).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.getQuantity()).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(TextUtils.isEmpty(item.getBed()) ? "" : item.getBed()).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc()).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(cBEnd.isChecked() ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{})).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sb1);
            if(i!=items.size()-1){
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        request.putParamRaw(sb.toString(),CipherUtil.decodeXorUtf8(new byte[]{}));
        new app.task.RequestHelper<BaseResult>(request).requestWithLoading(new ResponseCallback(BaseResult.class) {
            @Override
            public final void onSuccess(Object o) {
                ResultEntity r = ((BaseResult) o).result;
                // On success the page reports RESULT_OK to its caller and closes; on a failed
                // result it only shows the server message.
                if (r.isSuccess()) {
                    dismissLoading(requestId);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showMessage(r.message);
                }
            }

            @Override
            public final void onError(Exception e) {
                showMessage(e);
                dismissLoading(requestId);
            }
        }, null, null);
    }

    /**
     * Loads the category list for the first selected tag and calls callback once both category
     * lists are filled. With no tag selected it shows a message and sends no request.
     */
    public final void loadCateItems(final Runnable callback) {
        ArrayList<IdTagEntity> entities = StringUtils.filterSelected(idTags);
        if (StringUtils.isListEmpty(entities)) {
            showMessage(getString(R.string.tag_not_selected));
            return;
        }
        final String danInfo = entities.get(0).Id;
        // Both lists are cleared before the request, so a failed or empty response leaves them
        // empty rather than holding data from another tag.
        cateItems.clear();
        subCateItems.clear();
        String api = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder(), danInfo);
        HttpRequest request = HttpRequest.newSecureFor(danInfo);
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        UserEntity userEntity = UserSession.getCurrentUser();
        request.putParamRaw(userEntity == null ? "" : userEntity.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper.execute(api, request, new ResponseCallback(new TypeToken<BaseSimpleListResult<GetStyleItem>>() {
        }.getType()) {
            @Override
            public final void onSuccess(Object o) {
                BaseSimpleListResult<GetStyleItem> r = (BaseSimpleListResult<GetStyleItem>) o;
                ResultEntity resultEntity = r.result;
                if (resultEntity.status == 1) {
                    // A successful response with no data or an empty list returns here, and
                    // callback is not run.
                    if (r.data == null || StringUtils.isListEmpty(r.data.list)) {
                        return;
                    }
                    ArrayList<GetStyleItem> items = r.data.list;
                    for (int i = 0; i < items.size(); i++) {
                        GetStyleItem item = items.get(i);
                        // Example: items with classLevel 0, 1 and 2 put one entry in cateItems and
                        // two in subCateItems.
                        if (item.classLevel == 0) {
                            cateItems.add(item);
                        } else {
                            subCateItems.add(item);
                        }
                    }
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    showMessage(resultEntity.message);
                }
            }

            @Override
            public final void onError(Exception e) {
                showMessage(e);
            }
        }, this, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.confirmMakeOrderISP){
            // The confirm button is disabled straight away so repeated taps cannot start a second
            // submission; each check that fails below turns it back on.
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
            hideSoftInput();
            ArrayList<DriverInputItem> toTransfers = new ArrayList<DriverInputItem>();
            String warning = null;
            for(int i=0;i<items.size();i++){
                DriverInputItem item = items.get(i);
                // The title uses a 1-based row number: the row at index 1 is reported as row 2.
                String title = String.format(getString(R.string.make_order_the), i+1);

                // A row with no category, no sub-category and quantity 0 counts as blank and is
                // skipped silently. A row with some but not all of these stops the loop with a
                // warning for that row; for example, a category with quantity 0 fails.
                if(item.getCate()==null||item.getCateSub()==null||item.getQuantity()==0){
                    if(item.getCate()!=null||item.getCateSub()!=null||item.getQuantity()!=0){
                        warning = ColorResolver.wrapString(title).append(getString(R.string.materail_type_is_insufficient)).toString();
                        break;
                    }
                }else{
                    toTransfers.add(item);
                }
            }
            if(!TextUtils.isEmpty(warning)){
                showMessage(warning);
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
                return;
            }
            // Every row was blank, so there is nothing to submit.
            if(StringUtils.isListEmpty(toTransfers)){
                showMessage(getString(R.string.can_not_make_empty_boder));
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
                return;
            }

            ArrayList<IdTagEntity> entities = StringUtils.filterSelected(idTags);
            if (StringUtils.isListEmpty(entities)) {
                showMessage(getString(R.string.tag_not_selected));
                return;
            }
            String Id = entities.get(0).Id;
            ArrayList<ImageInfo> fileToSend = new ArrayList<>();
            // Gathers the pictures of every complete row into one list so they can all be uploaded
            // in a single call.
            for(int i=0;i<toTransfers.size();i++){
                if(!StringUtils.isListEmpty(toTransfers.get(i).getPicInfoToSend())) {
                    fileToSend.addAll(toTransfers.get(i).getPicInfoToSend());
                }
            }
            // With no pictures the order is submitted at once; otherwise a loading message is
            // shown and the upload goes to ImageUploader with the tag Id as a parameter.
            // MakeOrderResultCallback receives the rows and the tag Id.
            if(StringUtils.isListEmpty(fileToSend)){
                submitOrder(Id, toTransfers);
            }else{
                showLoading(getString(R.string.please_wait_upload_pic), CipherUtil.decodeXorUtf8(new byte[]{}));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), Id);
                ImageUploader.uploadImages(fileToSend, params, new ImageTimedUploader(), new MakeOrderResultCallback(this, fileToSend, toTransfers, Id));
            }
        }

    }

}
