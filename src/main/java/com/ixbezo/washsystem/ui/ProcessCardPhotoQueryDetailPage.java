/*
 * A fragment page shows the photos already stored on the server for one work-flow record and lets
 * the user pick, upload and delete photos. It keeps two lists, remotePhotos (already on the
 * server) and pendingPhotos (local files picked but not yet sent), each drawn by its own nine-grid
 * adapter. initViews binds the views, reads the work flow from the fragment arguments and starts
 * loadPictures, which fills remotePhotos. Picker and preview screens report back through
 * onActivityResult, which either replaces the pending list or triggers server deletion. Uploads
 * and deletes send one synchronous request per photo on an RxJava io thread, then update the lists
 * and grids on the main thread.
 */
package com.ixbezo.washsystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import app.task.RequestHelper;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.base.FrameFragment;
import com.ixbezo.washsystem.config.Constans;
import app.json.GsonHolder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import callback.ResponseCallback;
import com.ixbezo.washsystem.util.Base64Encoder;
import com.ixbezo.washsystem.util.FileUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ProcessCardPhotoQueryDetailPage extends BSReturnFragment {

    /**
     * Bound in initViews; gets the work-flow text in loadPictures, capped at 5 or 10 lines by
     * screen size.
     */
    TextView descriptionView;
    NineGridView remotePhotoGrid;

    NineGridView pendingPhotoGrid;
    Button uploadButton;
    View pendingPhotoContainer;
    CellTitleBar titleBar;

    /**
     * Parsed from the fragment arguments in initViews and read again by every upload and delete
     * request for its keyId.
     */
    WorkFlowEntity workFlow;

    /**
     * Photos already on the server; uuid holds the server file path, which the delete request
     * sends back as the file name.
     */
    private final ArrayList<ImageInfo> remotePhotos = new ArrayList<>();
    /**
     * Local files chosen in the picker; uuid stays empty until the first upload attempt assigns a
     * random name.
     */
    private final ArrayList<ImageInfo> pendingPhotos = new ArrayList<>();

    private NineGridViewAdapter remotePhotoAdapter;
    private NineGridViewAdapter pendingPhotoAdapter;

    /**
     * Called after both the success and the error path of an upload. Success is reported only when
     * every pending photo has moved to the remote list, so with 3 pending and 2 uploaded, 1 stays
     * pending and the failure message is shown.
     */
    private void showUploadResult() {
        dismissLoading("uploadPhotos");
        refreshPendingGrid();
        if (pendingPhotos.size() == 0) {
            showMessage(getString(R.string.msg_upload_pic_success));
        } else {
            showMessage(getString(R.string.msg_upload_pic_fail));
        }
    }

    /**
     * Setting the adapter again is how both refresh methods make a grid show its list's current
     * contents.
     */
    private void refreshRemoteGrid() {
        remotePhotoGrid.setAdapter(remotePhotoAdapter);
    }

    /**
     * The upload button, the grid and its container are shown together only while something is
     * pending, so an empty list hides the whole upload area.
     */
    private void refreshPendingGrid() {
        if (pendingPhotos.size() > 0) {
            pendingPhotoContainer.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
            pendingPhotoGrid.setVisibility(View.VISIBLE);
        } else {
            pendingPhotoContainer.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            pendingPhotoGrid.setVisibility(View.GONE);
        }
        pendingPhotoGrid.setAdapter(pendingPhotoAdapter);
    }

    @SuppressLint("CheckResult")
    private void uploadPendingPhotos() {
        // Nothing is sent and the button is left as it was when no photo has been picked.
        if (pendingPhotos.size() == 0) {
            showMessage(getString(R.string.msg_choose_picture_to_upload_first));
            return;
        }

        // Only photos without a uuid get a new random name, so a photo that failed before keeps
        // its name and is retried under the same file name.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < pendingPhotos.size(); i++) {
            ImageInfo info = pendingPhotos.get(i);
            if (TextUtils.isEmpty(info.uuid)) {
                String uuidname = UUID.randomUUID().toString() + ".jpg";
                names.append(uuidname);
                if (i != pendingPhotos.size() - 1) {
                    names.append(",");
                }
                info.uuid = uuidname;
            }
        }
        showLoading(getString(R.string.msg_now_uploading), "uploadPhotos");

        // The button is disabled for the whole batch so a second tap cannot start another upload
        // while one is running; both subscriber callbacks turn it back on.
        uploadButton.setEnabled(false);
        uploadButton.setClickable(false);
        GsonHolder parser = new GsonHolder();
        // map runs each request in turn on the io thread, and toList holds every result back until
        // all requests have finished, so the main-thread consumer runs once for the whole batch.
        io.reactivex.Observable.fromIterable(pendingPhotos)
                .map(new io.reactivex.functions.Function<ImageInfo, BaseResult>() {

                    @Override
                    public BaseResult apply(ImageInfo extra) throws Exception {
                        HashMap param = new HashMap<>();
                        // The local file at bigImageUrl is read and sent as Base64 in the request
                        // body, together with the uuid as its server name.
                        param.put("sFileContent", Base64Encoder.encode(FileUtil.getFileBytes(extra.bigImageUrl)));
                        param.put("sFileName", extra.uuid);
                        param.put("sKeyId", workFlow.keyId + "");
                        String url = RequestHelper.requestSync("UploadProcessDataFile", param, false, null);
                        BaseResult result = (BaseResult) parser.fromJson(url, BaseResult.class);
                        // The ImageInfo is attached to the result so the main-thread consumer
                        // knows which photo each response belongs to.
                        if (result != null) {
                            result.result.extra = extra;
                        }
                        return result;
                    }

                }).toList().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<BaseResult>>() {

                    @Override
                    public void accept(List<BaseResult> list) throws Exception {
                        // Only successful photos move from pending to remote; failed ones stay
                        // pending for the next upload attempt.
                        for (BaseResult result : list) {
                            if (result.result.isSuccess()) {
                                ImageInfo info = (ImageInfo) result.result.extra;
                                pendingPhotos.remove(info);
                                remotePhotos.add(info);
                                refreshRemoteGrid();
                            }
                        }
                        uploadButton.setEnabled(true);
                        uploadButton.setClickable(true);

                        showUploadResult();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If any request throws, this handler runs instead and no list changes, so
                        // every photo stays pending and the failure message is shown.
                        uploadButton.setEnabled(true);
                        uploadButton.setClickable(true);

                        showUploadResult();
                    }
                });
    }

    // FrameFragment's hooks, routed to this page's own setup methods
    @Override
    public String getPageName() {
        return getPageTitle();
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return getTitleBar();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return createContentView(inflater);
    }

    /**
     * initViews runs before the subclass hook so an override already sees the bound views and the
     * started picture load.
     */
    @Override
    public void initData(View mRootView) {
        initViews(mRootView);
        onViewCreatedExtra(mRootView);
    }

    @Override
    public void initWidget(View parent) {
        onViewReadyExtra(parent);
    }

    @Override
    public boolean isSendReturnFlag() {
        // isTitleBarHidden always returns false here, so this always returns true.
        return !isTitleBarHidden();
    }

    @Override
    public void widgetClick(View v) {
    }

    public String getPageTitle() {
        return getResources().getString(R.string.title_process_card_pics);
    }

    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: photo picker, 28999: preview of pending photos, 36656: preview of uploaded photos
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 28999)) {
            // Picker (233) and pending preview (28999) both return the full list still chosen, so
            // the pending list is rebuilt from it rather than merged, and deselected or deleted
            // photos drop out.
            if (data != null) {
                pendingPhotos.clear();
                ArrayList<String> selected = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0; i < selected.size(); i++) {
                    String url = selected.get(i);
                    // New entries have no uuid, so the next upload gives each of them a fresh file
                    // name.
                    ImageInfo info = new ImageInfo();
                    info.bigImageUrl = url;
                    info.thumbnailUrl = url;
                    pendingPhotos.add(info);
                }

                refreshPendingGrid();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 36656) {
            if (data != null) {
                // The uploaded-photo preview returns the URLs that are still kept;
                // deleteRemotePhotos removes from the server every remote photo whose URL is
                // absent from that list.
                deleteRemotePhotos(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnUpload) {
            uploadPendingPhotos();
        } else if (id == R.id.btnReturn2) {
            ((Activity) mContext).finish();
        }
    }

    @SuppressLint("CheckResult")
    private void deleteRemotePhotos(ArrayList<String> needDel) {
        // Without the returned list nothing is deleted and no loading dialog is shown.
        if (needDel == null) return;

        showLoading(getString(R.string.msg_now_deleting), "deletePhotos");
        GsonHolder parser = new GsonHolder();
        // excludeSelectedImages turns the kept list into the photos to delete: with remote URLs A,
        // B, C and kept A, C, only B is sent.
        io.reactivex.Observable.fromIterable(excludeSelectedImages(remotePhotos, needDel))
                .map(new io.reactivex.functions.Function<ImageInfo, BaseResult>() {
                    @Override
                    public BaseResult apply(ImageInfo extra) throws Exception {
                        HashMap param = new HashMap<>();
                        param.put("sFileName", extra.uuid);
                        // The same keyId sent as sKeyId on upload goes here under sTaskNo.
                        param.put("sTaskNo", workFlow.keyId + "");
                        String url = RequestHelper.requestSync("RSDelFile", param, false, null);
                        BaseResult result = (BaseResult) parser.fromJson(url, BaseResult.class);
                        if (result != null) {
                            result.result.extra = extra;
                        }
                        return result;
                    }
                }).toList().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<BaseResult>>() {

                    @Override
                    public void accept(List<BaseResult> list) throws Exception {
                        for (BaseResult result : list) {
                            // Each failed delete shows the server's message, while successful ones
                            // are removed from the remote list one by one; the loading dialog
                            // closes only after the whole batch.
                            if (!result.result.isSuccess()) {
                                showMessage(result.result.message);
                            } else {
                                ImageInfo info = (ImageInfo) result.result.extra;
                                remotePhotos.remove(info);
                                refreshRemoteGrid();
                            }
                        }
                        dismissLoading("deletePhotos");
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception from a delete request ends the batch here, with no list
                        // change and the exception text shown.
                        dismissLoading("deletePhotos");
                        showMessage(throwable.toString());
                    }
                });
    }

    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_process_card_photos_query_detail, null);
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    public boolean isContentScrollable() {
        return true;
    }

    protected void initViews(View root) {
        descriptionView = root.findViewById(R.id.txtProcessCardDescription);
        remotePhotoGrid = root.findViewById(R.id.gvRemotePhotos);
        pendingPhotoGrid = root.findViewById(R.id.gvPendingPhotos);
        uploadButton = root.findViewById(R.id.btnUpload);
        pendingPhotoContainer = root.findViewById(R.id.llDisplayPendingPhoto);
        LinearLayout topContainer = root.findViewById(R.id.topLayout);
        titleBar = root.findViewById(R.id.titlebar);

        // Registers the return and upload buttons, the two ids handled in onClick.
        setOnclick(root, new int[]{R.id.btnReturn2, R.id.btnUpload});

        // Sets the image loader through a static call on NineGridView, so it is set for all grids,
        // not just this page's two.
        NineGridView.setImageLoader(new GlideImageLoader());

        // Tapping an uploaded photo opens a preview of all remote photos at that index, with
        // deletion enabled and request code 36656, handled in onActivityResult.
        remotePhotoAdapter = new NineGridViewAdapter(mContext, remotePhotos) {
            @Override
            public void onImageItemClick(Context context, NineGridView gridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, gridView, index, imageInfo);
                ArrayList<String> largeImageUrls = extractBigImageUrls(remotePhotos);
                me.iwf.photopicker.PhotoPreview.Builder builder = me.iwf.photopicker.PhotoPreview.builder();
                builder.setPhotos(largeImageUrls);
                builder.setCurrentItem(index);
                builder.setShowDeleteButton(true);
                builder.start(ProcessCardPhotoQueryDetailPage.this.mContext, ProcessCardPhotoQueryDetailPage.this, 36656);
            }
        };
        // Same preview for pending photos, but under request code 28999, whose result replaces the
        // pending list instead of deleting from the server.
        pendingPhotoAdapter = new NineGridViewAdapter(mContext, pendingPhotos) {
            @Override
            public void onImageItemClick(Context context, NineGridView gridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, gridView, index, imageInfo);
                ArrayList<String> largeImageUrls = extractBigImageUrls(pendingPhotos);
                me.iwf.photopicker.PhotoPreview.Builder builder = me.iwf.photopicker.PhotoPreview.builder();
                builder.setPhotos(largeImageUrls);
                builder.setCurrentItem(index);
                builder.setShowDeleteButton(true);
                builder.start(ProcessCardPhotoQueryDetailPage.this.mContext, ProcessCardPhotoQueryDetailPage.this, 28999);
            }
        };

        remotePhotoGrid.setMode(3);
        remotePhotoGrid.setAdapter(remotePhotoAdapter);
        remotePhotoGrid.setMaxSize(3);
        pendingPhotoGrid.setMode(3);
        pendingPhotoGrid.setAdapter(pendingPhotoAdapter);
        pendingPhotoGrid.setMaxSize(3);

        // Small screens show up to 5 lines of the description, others up to 10.
        descriptionView.setMaxLines(DeviceInfo2.isSmallScreen() ? 5 : 10);

        // The title bar's right icon opens the photo picker; it is preloaded with the pending
        // photos, and its result under code 233 replaces the pending list.
        titleBar.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectedPhotos = extractBigImageUrls(pendingPhotos);
                me.iwf.photopicker.PhotoPicker.Builder options = me.iwf.photopicker.PhotoPicker.builder();
                // Limits one pick to 5 photos in total, including those passed in as already
                // selected.
                options.setPhotoCount(5);
                options.setShowCamera(true);
                options.setShowGif(true);
                options.setSelected(selectedPhotos);
                options.setPreviewEnabled(false);
                options.start(ProcessCardPhotoQueryDetailPage.this.mContext, ProcessCardPhotoQueryDetailPage.this, 233);
            }
        });

        // workFlow must be parsed here before any upload or delete, since both build their
        // requests from workFlow.keyId.
        String json = getArguments().getString(FrameFragment.ExtraExchange);
        workFlow = (WorkFlowEntity) GsonHolder.fromJson(json, WorkFlowEntity.class);
        loadPictures(workFlow);

    }

    protected void onViewCreatedExtra(View v) {

    }

    protected void onViewReadyExtra(View view) {

    }

    public ArrayList<String> extractBigImageUrls(ArrayList<ImageInfo> photos) {
        ArrayList<String> list = new ArrayList<>();
        // Keeps list order, so an index in the grid matches the index in the preview.
        for (int i = 0; i < photos.size(); i++) {
            list.add(photos.get(i).bigImageUrl);
        }
        return list;
    }

    // Returns the photos whose URL is not in the given selection.
    public ArrayList<ImageInfo> excludeSelectedImages(ArrayList<ImageInfo> origin, ArrayList<String> selected) {
        ArrayList<ImageInfo> result = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++) {
            ImageInfo info = origin.get(i);
            // Matches by bigImageUrl, so remote photos count as kept only if the preview returned
            // exactly the same URL string.
            if (!selected.contains(info.bigImageUrl)) {
                result.add(info);
            }
        }
        return result;
    }

    private void loadPictures(WorkFlowEntity mBaseInf) {

        // Combines the record's keyId with the craftCode of the user read from SPUtil in one
        // detail request.
        String keyId = mBaseInf.keyId + "";
        UserEntity userEntity = SPUtil.getUser();
        SuperRequestInfo sri = SuperRequestInfo.gen().method("GetOperationData_ProcessDataDetailed");
        sri.put("iCraftCode", userEntity.craftCode);
        sri.put("iKeyId", keyId);
        sri.build().execute(new ResponseCallback<BaseObjectDataResult<NewWorkFlowEntity>>(new com.google.gson.reflect.TypeToken<BaseObjectDataResult<NewWorkFlowEntity>>() {}
                .getType()) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(BaseObjectDataResult<NewWorkFlowEntity> response) {
                ResultEntity result = response.result;
                // Status 1 is treated as success; any other status shows the server's message and
                // leaves the remote list as it is.
                if (result.status == 1) {
                    ArrayList<PictureEntity> pics = response.data.picInfo;
                    for (int i = 0; i < pics.size(); i++) {
                        PictureEntity item = pics.get(i);
                        // The image URL is the base URL plus "/uploadFile/" plus the stored path,
                        // so a filePath of x.jpg becomes base/uploadFile/x.jpg.
                        String imageUrl = Constans.getBaseUrl() + "/uploadFile/" + item.filePath;
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = imageUrl;
                        info.thumbnailUrl = imageUrl;
                        // The raw server path is kept as uuid so deleteRemotePhotos can send it
                        // back as the file name.
                        info.uuid = item.filePath;
                        remotePhotos.add(info);
                    }
                    // New photos are appended to whatever remotePhotos already holds before the
                    // grid is redrawn once.
                    refreshRemoteGrid();
                } else {
                    showMessage(result.message);
                }
            }
        }, this);

        // The description comes from the work flow parsed from the arguments, so it is set at once
        // while the picture request is still in flight.
        descriptionView.setText(mBaseInf.getString2());
    }

}
