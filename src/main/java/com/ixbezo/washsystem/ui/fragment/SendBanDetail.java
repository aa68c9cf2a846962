/*
 * Shows one process record's header and lets the user enter a send quantity and remark, attach
 * photos and submit a "ProcessSend". initWidget reads the record key from the arguments, wires the
 * photo picker, preview grid and submit button, then loads the header. Photos chosen in the picker
 * or kept in the preview come back through onActivityResult into picInfoToSend, and refreshToSend
 * redraws the grid from that list. submit checks the quantity, uploads any photos first and calls
 * doFinalSubmit only when all of them uploaded without error. After the server replies, the submit
 * button is disabled and an event is posted that refreshes ProcessSendQuery.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.util.BatchExecutor.imageupload.ImageUploadManager;
import com.quatatia.util.BatchExecutor.imageupload.UploadCallback;
import com.quatatia.util.BatchExecutor.imageupload.uploaderImpl.UploadProcessDataFileUploader;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.iwf.photopicker.PermissionRequestHelper;
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;

public class SendBanDetail extends BSReturnFragment {

    /**
     * Request code for the preview screen; a result under this code replaces the photo list the
     * same way a picker result does.
     */
    public static final int CODE_PREVIEW_TO_SEND = 28999;

    private LinearLayout llroot;
    private CellTitleBar ctbTitle;
    private TextView tvInfo;
    private View vLine;
    private EditText etSendQty;
    private TextView tvSendQty;
    private Button btn_query;
    private EditText etRemark;
    private NineGridView ngvToSend;
    private NineGridViewAdapter ngvToSendAdapter;
    /**
     * Photos queued for upload; this list is passed to the grid adapter, the picker and preview
     * launchers, and the uploader in submit.
     */
    private final ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();
    private Button btnSubmit;

    /**
     * Record key from the arguments, sent as "keyId" to ProcessSend, "iKeyId" to the header
     * request and "sKeyId" with the uploads.
     */
    private String keyId;

    /**
     * Sends the final ProcessSend request with the key, quantity and memo read from the fields at
     * the time the request map is built.
     */
    private void doFinalSubmit() {
        final String sendQtyStr = etSendQty.getText().toString().trim();
        loadBaseResultData(true, "ProcessSend", new OnObjectCome<BaseResult>() {

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("keyId", keyId);
                // A blank quantity is sent as "0", e.g. "" gives "0" and " 15 " gives "15".
                map.put("SendQty", TextUtils.isEmpty(sendQtyStr) ? "0" : etSendQty.getText().toString().trim());
                map.put("sSendMemo", etRemark.getText().toString().trim());
            }

            @Override
            public void onListCome(BaseResult result) {
                ResultEntity resultEntity = result.result;
                showMessage(resultEntity.message);
                // After the server replies, the button is disabled so the same send cannot be
                // posted twice, and the event tagged "SendBanDetail" makes ProcessSendQuery reload
                // its list.
                btnSubmit.setEnabled(false);
                btnSubmit.setClickable(false);
                EventBus.getDefault().post(new IdTagEntity("SendBanDetail", "ProcessSendQuery"));
            }
        });
    }

    /**
     * Loads the record header using the saved user's craft code, or 0 when no user is stored.
     * Status 1 shows the header text; any other status shows the server message.
     */
    private void loadHeaderInfo(String keyId) {
        UserEntity userEntity = SPUtil.getUserSafely();
        RequestInfo requestInfo = RequestInfo.instance().method("GetOperationData_ProcessDataDetailed");
        requestInfo.put("iCraftCode", userEntity == null ? 0 : userEntity.craftCode);
        requestInfo.put("iKeyId", keyId);
        requestInfo.build().execute(new SuperObjectCallback<BaseObjectDataResult<NewWorkFlowEntity>>(new TypeToken<BaseObjectDataResult<NewWorkFlowEntity>>() {}.getType()) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(BaseObjectDataResult<NewWorkFlowEntity> result) {
                ResultEntity resultEntity = result.result;
                if (resultEntity.status == 1) {
                    NewWorkFlowEntity.InfoBean infoBean = result.data.info;
                    tvInfo.setText(infoBean.getString2_sendban());
                    // The quantity field starts empty each time the header loads, so the user
                    // types a fresh value.
                    etSendQty.setText("");
                } else {
                    showMessage(resultEntity.message);
                }
            }
        }, this);
    }

    /**
     * Maps each photo to its bigImageUrl in list order; an empty list gives an empty result. The
     * picker and the preview need these path lists.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0, j = list.size(); i < j; i++) {
            arrayList.add(list.get(i).bigImageUrl);
        }
        return arrayList;
    }

    @Override
    public String getPageName() {return getString(R.string.ProcessSend);}

    @Override
    public CellTitleBar getReturnFlagPosition() {return ctbTitle;}

    @Override
    public View initView(LayoutInflater inflater) {return inflater.inflate(R.layout.pg_sendbandetail, null);}

    @Override
    public void initWidget(View rootView) {
        llroot = rootView.findViewById(R.id.llroot);
        ctbTitle = rootView.findViewById(R.id.ctbTitle);
        tvInfo = rootView.findViewById(R.id.tvInfo);
        vLine = rootView.findViewById(R.id.vLine);
        etSendQty = rootView.findViewById(R.id.etSendQty);
        tvSendQty = rootView.findViewById(R.id.tvSendQty);
        btn_query = rootView.findViewById(R.id.btn_query);
        etRemark = rootView.findViewById(R.id.etRemark);
        ngvToSend = rootView.findViewById(R.id.ngvToSend);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imgList = get(picInfoToSend);
                // The current paths are passed so the picker opens with the photos already chosen.
                PermissionRequestHelper.openPickerWithPermission(getActivity(), imgList, 5);
            }
        });

        // Without a key the method stops here: no grid adapter, no submit listener and no header
        // load, though the picker button is already wired.
        keyId = getArguments().getString(FrameFragment.ExtraExchange);
        if (TextUtils.isEmpty(keyId)) return;
        NineGridView.setImageLoader(new GlideImageLoader());
        ngvToSendAdapter = new NineGridViewAdapter(mContext, picInfoToSend) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                ArrayList<String> imgList = get(picInfoToSend);
                // Opens the preview at the tapped index with delete enabled; the photos that
                // remain come back under CODE_PREVIEW_TO_SEND.
                PhotoPreview.builder()
                        .setPhotos(imgList)
                        .setCurrentItem(index)
                        .setShowDeleteButton(true)
                        .start(mContext, SendBanDetail.this, CODE_PREVIEW_TO_SEND);
            }
        };
        ngvToSend.setAdapter(ngvToSendAdapter);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        loadHeaderInfo(keyId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: result of the photo picker
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == CODE_PREVIEW_TO_SEND)) {
            if (data != null) {
                // The list is cleared and rebuilt, so the returned selection replaces the old one.
                // Each path becomes both the full image and the thumbnail, and gets a random file
                // name ending in ".jpg".
                picInfoToSend.clear();
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0; i < photos.size(); i++) {
                    String path = photos.get(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = path;
                    imageInfo.thumbnailUrl = path;
                    imageInfo.uuid = UUID.randomUUID().toString() + ".jpg";
                    picInfoToSend.add(imageInfo);
                }
                refreshToSend();
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 36656)) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (!DataUtil.isArrayEmpty(photos)) {
                    picInfoToSend.removeAll(photos);
                    refreshToSend();
                }
            }
        }
    }

    /**
     * The divider, submit button and grid show only while at least one photo is queued. Setting
     * the adapter again redraws the grid from the current list.
     */
    private void refreshToSend() {
        if (picInfoToSend.size() > 0) {
            vLine.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            ngvToSend.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            ngvToSend.setVisibility(View.GONE);
        }
        ngvToSend.setAdapter(ngvToSendAdapter);
    }

    @Override
    public void initData(View rootView) {}

    @Override
    public boolean isSendReturnFlag() {return false;}

    @Override
    public boolean isShowReturnButton() {return true;}

    @Override
    public void widgetClick(View v) {}

    /**
     * checkEts returns a message when the quantity field fails its check, and that message stops
     * the submit. Every branch below dismisses the loading dialog tagged "submit".
     */
    private void submit() {
        String str = DataUtil.checkEts(new EditText[]{etSendQty});
        if (!TextUtils.isEmpty(str)) {
            showMessage(str);
            return;
        }
        showLoading(getString(R.string.uploading), "submit");
        if (!DataUtil.isArrayEmpty(picInfoToSend)) {
            // The button stays disabled while uploading and is re-enabled on any upload failure so
            // the user can retry.
            btnSubmit.setEnabled(false);
            btnSubmit.setClickable(false);
            String sendQty = etSendQty.getText().toString().trim();
            Map<String, String> params = new HashMap<>();
            params.put("sKeyId", keyId);
            params.put("SendQty", TextUtils.isEmpty(sendQty) ? "0" : sendQty);
            ImageUploadManager.get().uploadImages(picInfoToSend, params, 3, new UploadProcessDataFileUploader(), new UploadCallback() {
                @Override
                public void onStart(int total) {

                }

                @Override
                public void onProgress(int current, int total) {
                }

                @Override
                public void onComplete(List<ImageInfo> imgList, List<String> errors) {
                    dismissLoading("submit");
                    // The upload counts as failed if there is any error or fewer images come back
                    // than were queued. For example, with 3 queued, 2 returned and no errors, the
                    // button is re-enabled but no message is shown.
                    if (!errors.isEmpty() || imgList.size() != picInfoToSend.size()) {
                        btnSubmit.setEnabled(true);
                        btnSubmit.setClickable(true);
                        if (!errors.isEmpty()) {
                            showMessage(errors.get(0));
                        }
                    } else {
                        doFinalSubmit();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoading("submit");
                    btnSubmit.setEnabled(true);
                    btnSubmit.setClickable(true);
                    showMessage(e.getMessage());
                }
            });
        } else {
            // With no photos there is nothing to upload, so ProcessSend is called at once.
            dismissLoading("submit");
            doFinalSubmit();
        }
    }
}
