/*
 * Shows one contract fetched by the "keyId" intent extra and lets the user add photos to it or
 * delete photos from it on the server. initData finds the views, reads keyId, attaches a grid
 * adapter over the still-empty local list and calls loadContractDetail. The "GetHandDetail"
 * response fills the text fields, rebuilds remoteImages, rebinds the grid to them and arms the
 * upload button to open the photo picker. Picker and preview results come back through
 * onActivityResult: new local picks go to uploadImages, which sends each file through
 * "UploadHandFile" and reloads on success. Previews of server images go to deleteRemovedImages,
 * which calls "RSDelFile" for every image the user dropped. selectedImages, remoteImages and
 * imageAdapter are shared by all these steps, and imageAdapter is replaced on each rebind.
 */
package com.ixbezo.washsystem.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.entity.ContractPreviewEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.PicListItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.Base64Encoder;
import com.ixbezo.washsystem.util.FileUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ContractPreviewPage extends BaseLoadingEnjectActivity {
    /**
     * Parses the "UploadHandFile" replies in uploadImages; deleteRemovedImages makes its own
     * parser.
     */
    GsonParser jsonParser = new GsonParser();
    /**
     * Request code for previewing local picks; onActivityResult handles its result the same way as
     * picker code 233, so the list that comes back replaces selectedImages and is uploaded.
     */
    public static final int CODE_PREVIEW_TO_SEND = 28999;
    /**
     * Request code for previewing server images; the list that comes back holds the URLs the user
     * kept, and any image missing from it is deleted on the server.
     */
    public static final int CODE_PREVIEW_SENDED = 36656;

    private CellTitleBar titleBar;

    private TextView clientView;
    private TextView dateView;
    private TextView memoView;
    private TextView priceView;
    private Button uploadButton;
    private Button backButton;

    public static final int TAG_FILE = 6565656;

    private NineGridView imageGrid;
    private NineGridViewAdapter imageAdapter;
    private GlideImageLoader imageLoader;

    /**
     * Local file paths from the picker, wrapped as ImageInfo with random upload names; rebuilt
     * from each picker result and cleared after a fully successful upload.
     */
    private ArrayList<ImageInfo> selectedImages;
    /**
     * Images already on the server, rebuilt on every loadContractDetail; each uuid holds the
     * server filePath, which is later sent as sFileName when deleting.
     */
    private ArrayList<ImageInfo> remoteImages;

    /**
     * Key from the "keyId" extra, 0 when the extra is absent; sent as iKeyId when loading, sKeyId
     * when uploading and sTaskNo when deleting.
     */
    private int keyId;

    /**
     * Maps images to their bigImageUrl values in the same order, so the index of a grid click
     * points at the same photo in the preview; for example two images give a list of two URLs.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> imageInfos){
        ArrayList<String> ret = new ArrayList<>();
        for(int i = 0;i<imageInfos.size();i++){
            ImageInfo imageInfo = imageInfos.get(i);
            ret.add(imageInfo.bigImageUrl);
        }
        return ret;
    }

    /**
     * Keeps the entries of list1 whose bigImageUrl is not in list2, in their original order; for
     * example remote [a,b,c] with kept [a,c] gives [b], and an empty list2 returns all of list1.
     */
    public ArrayList<ImageInfo> getImageInfoNotInStringList(ArrayList<ImageInfo> list1,ArrayList<String> list2){
        ArrayList<ImageInfo> ret = new ArrayList<>();
        for(int i = 0;i<list1.size();i++){
            ImageInfo ii = list1.get(i);
            if(!list2.contains(ii.bigImageUrl)){
                ret.add(ii);
            }
        }
        return ret;
    }

    @Override
    public String getPageName() {
        return getString(R.string.contract_preview);
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    public String getString(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public int setRootView() {
        return R.layout.page_contract_preview_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 查找View
        LinearLayout ll = (LinearLayout)findViewById(R.id.ll_contract_detail_body);
        titleBar = (CellTitleBar) findViewById(R.id.titlebar);
        LinearLayout dateandclientLayout = (LinearLayout) findViewById(R.id.ll_preview_myYM_myClient);
        dateView = findViewById(R.id.tv_contract_get_date);
        clientView = findViewById(R.id.et_contract_get_client);
        uploadButton = findViewById(R.id.btn_body_upload);
        memoView = findViewById(R.id.unload_task_give_back_memo);
        imageGrid = findViewById(R.id.nineGrid);
        backButton = findViewById(R.id.btn_head_back);
        priceView = findViewById(R.id.remark);
        // 初始化图片列表(本地/远程)
        selectedImages = new ArrayList<>();
        remoteImages = new ArrayList<>();
        new HashMap<>();



        // 设置点击事件和文本
        uploadButton.setText(getString(R.string.button_type_import));
        backButton.setText(R.string.back);
        this.setOnclick(new int[]{R.id.btn_head_back});
        clientView.setHint(R.string.select_client);
        clientView.setBackgroundDrawable(null);
        dateView.setBackgroundDrawable(null);
        memoView.setBackgroundDrawable(null);

        // 获取id
        keyId = getIntent().getIntExtra("keyId", 0);

        // 设置图片点击事件
        imageLoader = new GlideImageLoader();
        NineGridView.setImageLoader(imageLoader);
        // This first adapter shows selectedImages, which is empty here; it is replaced by an
        // adapter over remoteImages once the detail response arrives. A click opens a preview with
        // delete enabled under CODE_PREVIEW_TO_SEND.
        imageAdapter = new NineGridViewAdapter(getcontext(),selectedImages){
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);

                ArrayList<String> imageURLs2  = ContractPreviewPage.this.get(selectedImages);

                me.iwf.photopicker.PhotoPreview.Builder builder = me.iwf.photopicker.PhotoPreview.builder();
                builder.setPhotos(imageURLs2);
                builder.setCurrentItem(index);
                builder.setShowDeleteButton(true);
                builder.start(ContractPreviewPage.this,CODE_PREVIEW_TO_SEND);
            }
        };

        imageGrid.setAdapter(imageAdapter);
        // 加载数据
        loadContractDetail();
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, a null intent returns early, and a non-null intent leads to no
        // further action.
        if(requestCode == 1) {
            if(data == null) {
                return;
            }
        } else if(resultCode == RESULT_OK && (requestCode == 233 || requestCode == CODE_PREVIEW_TO_SEND)) {
            if(data != null) {
                selectedImages.clear();
                ArrayList<String> selectedImages2 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for(int i = 0;i<selectedImages2.size();i++){
                    String path = selectedImages2.get(i);
                    ImageInfo ii = new ImageInfo();
                    ii.bigImageUrl = path;
                    ii.thumbnailUrl = path;
                    ii.uuid = UUID.randomUUID().toString() + ".jpg";
                    selectedImages.add(ii);
                }
                uploadSelectedImages();
            }
        } else if(resultCode == RESULT_OK && requestCode == CODE_PREVIEW_SENDED) {
            if(data == null) {
                return;
            }

            ArrayList<String> selectedImgs = data.getStringArrayListExtra("SELECTED_PHOTOS");
            deleteRemovedImages(selectedImgs);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_head_back) {
            finish();
        }
    }

    /**
     * Rebinds the grid to the current remoteImages, with clicks opening the delete-enabled
     * preview; it is called after each successful server delete so the removed photo disappears.
     */
    private void bindRemoteImageAdapter() {
        imageAdapter = new NineGridViewAdapter(getcontext(),remoteImages){
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);

                ArrayList<String> imageURLs  = ContractPreviewPage.this.get(remoteImages);
                me.iwf.photopicker.PhotoPreview.Builder builder = me.iwf.photopicker.PhotoPreview.builder();
                builder.setPhotos(imageURLs);
                builder.setCurrentItem(index);
                builder.setShowDeleteButton(true);
                builder.start(ContractPreviewPage.this,CODE_PREVIEW_SENDED);
            }
        };

        imageGrid.setAdapter(imageAdapter);
    }

    private void loadContractDetail() {
        // Cleared before the request so that a reload after an upload or a failed delete rebuilds
        // the list rather than appending duplicates.
        remoteImages.clear();
        Type type = new com.google.gson.reflect.TypeToken<BaseObjectDataResult<ContractPreviewEntity>>(){}.getType();
        loadObjectData(false, type, "GetHandDetail", new BaseLoadingEnjectActivity.LoadingCallback<ContractPreviewEntity>() {
            @Override
            public void fillParams(java.util.HashMap map) {
                map.put("iKeyId", keyId);
            }

            @Override
            public void onResult(ContractPreviewEntity data) {
                ArrayList<ContractModel> contracts = data.handInfo;
                // Only the first handInfo entry is displayed.
                ContractModel contract = contracts.get(0);
                String clientName = contract.clientName;
                String yearMonth = contract.handYM;
                clientView.setText(clientName);
                dateView.setText(yearMonth);
                memoView.setText(contract.handMemo);
                // An empty unitPrice gives a blank line; otherwise the text is the price label, a
                // colon and the value, for example a unitPrice of "12.5" is shown after the label
                // and colon.
                String textPriced = TextUtils.isEmpty(contract.unitPrice)?"":(getString(R.string.price) + ":" + contract.unitPrice);
                priceView.setText(textPriced);
                priceView.setBackgroundDrawable(null);

                // 处理图片
                ArrayList<PicListItem> items = data.picInfo;
                if(items!= null && items.size() != 0) {
                    for(int i = 0;i<items.size();i++) {
                        PicListItem item = items.get(i);
                        // The full URL is the base URL, "/uploadFile/" and filePath, used for both
                        // the large image and the thumbnail; the uuid keeps the bare filePath
                        // because that is the name the delete call expects.
                        String picURL = Constans.getBaseUrl() +"/uploadFile/" + item.filePath; //大图
                        ImageInfo ii = new ImageInfo();
                        ii.bigImageUrl = picURL;
                        ii.thumbnailUrl = picURL;
                        ii.uuid = item.filePath;
                        remoteImages.add(ii);
                    }
                }
                // The grid now switches to the server images, and clicks launch the preview under
                // CODE_PREVIEW_SENDED so deletions come back to deleteRemovedImages.
                imageAdapter = new NineGridViewAdapter(getcontext(),remoteImages){
                    @Override
                    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                        super.onImageItemClick(context, nineGridView, index, imageInfo);

                        ArrayList<String> imageURLs  = ContractPreviewPage.this.get(remoteImages);
                        me.iwf.photopicker.PhotoPreview.Builder builder = me.iwf.photopicker.PhotoPreview.builder();
                        builder.setPhotos(imageURLs);
                        builder.setCurrentItem(index);
                        builder.setShowDeleteButton(true);
                        builder.start(ContractPreviewPage.this,CODE_PREVIEW_SENDED);
                    }
                };
                imageGrid.setAdapter(imageAdapter);
                // Installed again on every load; setOnClickListener replaces the earlier listener,
                // so one tap opens one picker. The picker allows 5 photos, camera and GIFs,
                // pre-checks the current local picks and returns under code 233.
                uploadButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ArrayList<String> imageURLs = ContractPreviewPage.this.get(selectedImages);
                                me.iwf.photopicker.PhotoPicker.Builder pickerBuilder = me.iwf.photopicker.PhotoPicker.builder();
                                pickerBuilder.setPhotoCount(5);
                                pickerBuilder.setShowCamera(true);
                                pickerBuilder.setShowGif(true);
                                pickerBuilder.setSelected(imageURLs);
                                pickerBuilder.setPreviewEnabled(false);
                                pickerBuilder.start(ContractPreviewPage.this,233);
                            }
                        }

                );
                // 显示
                clientView.setHint(R.string.select_client);

            }
        });
    }

    private void uploadSelectedImages() {
        // keyId is turned into a string because the upload parameters map holds strings only.
        String id = keyId + "";
        uploadImages(id);
    }

    private void uploadImages(final String id) {

        // An empty selection shows a message and sends nothing, so the loading dialog is never
        // opened in that case.
        if(selectedImages.size() == 0) {
            showTestMessage(getString(R.string.please_select_once_image_at_least));
            return;
        }
        showLoading(getString(R.string.uploading), null);
        // On the io scheduler, each image is read from disk by its path, Base64-encoded and sent
        // in turn through a blocking "UploadHandFile" call. toList gathers every parsed reply into
        // one list that is delivered on the main thread. An exception in any step skips the result
        // consumer and goes to the error consumer.
        Observable.fromIterable(selectedImages)
                .map(new io.reactivex.functions.Function<ImageInfo, BaseResult>() {
                    @Override
                    public BaseResult apply(ImageInfo imageInfo) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("sFileName", imageInfo.uuid);

                        params.put("sKeyId", id);

                        byte[] bytes = FileUtil.getFileBytes(imageInfo.bigImageUrl);

                        params.put("sFileContent",Base64Encoder.encode(bytes));

                        String url = SuperWebServiceTask.execute("UploadHandFile", params, false);

                        BaseResult uploadResultBaseResult = jsonParser.strToObject(url, BaseResult.class);
                        return  uploadResultBaseResult;
                    }
                })
                .toList()
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<BaseResult>>(){
                    @Override
                    public void accept(List<BaseResult> results) {
                        // The upload counts as successful only if every reply reports success and
                        // the number of replies equals the current number of selected images.
                        boolean success = true;
                        for(BaseResult result : results) {
                            if(!result.result.isSuccess()) {
                                success = false;
                                break;
                            }
                        }
                        dismissLoading(null);
                        if(results.size() !=  selectedImages.size()){
                            success = false;
                        }
                        if(success) {
                            // Clearing the local picks and reloading makes the uploaded files show
                            // up among the server images.
                            selectedImages.clear();
                            loadContractDetail();
                        } else {
                            showMessage(R.string.image_upload_error);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading(null);
                        showMessage(R.string.image_upload_error);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void deleteRemovedImages(ArrayList<String> selectedImages) {
        if(selectedImages == null) {
            return;
        }

        ArrayList<ImageInfo> removedImages = getImageInfoNotInStringList(remoteImages,selectedImages);

        showLoading(getString(R.string.updating), null);
        final GsonParser parser = new GsonParser();

        Observable.fromIterable(removedImages)
                .map(new io.reactivex.functions.Function<ImageInfo, BaseResult>() {
                    @Override
                    public BaseResult apply(ImageInfo imageInfo) throws Exception {
                        HashMap params = new HashMap<>();
                        params.put("sFileName", imageInfo.uuid);
                        params.put("sTaskNo", keyId);

                        String url = SuperWebServiceTask.execute("RSDelFile", params, false);

                        BaseResult deleteResultBaseResult = parser.strToObject(url, BaseResult.class);
                        if(deleteResultBaseResult != null) {
                            // The ImageInfo is attached to its reply so that it can still be
                            // identified after toList has merged all replies.
                            deleteResultBaseResult.result.extra  = imageInfo;
                        }
                        return deleteResultBaseResult;
                    }
                })
                .toList().toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<BaseResult>>(){
                    @Override
                    public void accept(List<BaseResult> results) throws Exception {
                        // A failed reply shows the server message and leaves its image in place. A
                        // successful reply removes that image and rebinds the grid, so the grid is
                        // rebuilt once per deleted image.
                        for(BaseResult result : results) {
                            if(!result.result.isSuccess()) {
                                showMessage(result.result.message);
                                continue;
                            }

                            ImageInfo removed = (ImageInfo) result.result.extra;

                            // The attached object is the very instance taken from remoteImages by
                            // getImageInfoNotInStringList, so remove finds that entry.
                            remoteImages.remove(removed);

                            bindRemoteImageAdapter();
                        }

                        dismissLoading(null);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading(null);
                        // On any error the page reloads from the server, so the grid matches the
                        // server no matter which deletes went through.
                        loadContractDetail();
                    }
                });
    }
}
