/*
 * Shows one record, picked by an int intent extra, with its text fields, a count and a nine-grid
 * of pictures. initData binds the views, reads recordId and installs an ImageActionBase over
 * selectedImages whose taps open PhotoPicker. loadPreviewData then requests the record through
 * ContractPreviewCallback. Result code 233 replaces selectedImages with newly picked pictures and
 * uploads them tagged with recordId. Result code 36656 keeps the previewImages whose URLs came
 * back and sends their uuids, joined into one string, through PreviewCallback. btn_test_only just
 * closes the page.
 */
package com.ixbezo.washsystem.ui.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.ImageLoader;
import app.util3.PreviewCallback;
import app.crypto.CipherUtil;
import upload.ImageUploader;
import app.zalritix.MultiResultCallback;
import app.json.GsonHolder;
import app.gallery.PhotoPicker;
import label.ClientLabelBinder;
import app.imageupload.ImageUuidUploader;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.ContractPreviewEntity;
import com.google.gson.reflect.TypeToken;

public class ContractPreviewPage extends BaseLoadingEnjectActivity {
    public static final int DEFAULT_VALUE = 0;
    public Button closeButton;
    public Button confirmButton;
    public NineGridView gridView;
    public TextView dateView;
    public TextView infoView;
    public TextView hintView;
    public TextView countView;
    public CellTitleBar titleBar;
    /**
     * Set to 0 when the intent carries no such extra.
     */
    public int recordId;
    /**
     * Backs the grid adapter and is replaced wholesale on a 233 result.
     */
    public ArrayList<ImageInfo> selectedImages;
    /**
     * Cleared before each load and matched against the returned URLs in the 36656 branch.
     */
    public ArrayList<ImageInfo> previewImages;

    public ContractPreviewPage() {
        new GsonHolder();
    }

    @Override
    public String getPageName() {
        return getString(R.string.zi_ding_dan);
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.send_to_client_preview;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout titleParent = findViewById(R.id.return_flag_parent);
        titleBar = findViewById(R.id.title_bar);
        LinearLayout scrollContentContainer = findViewById(R.id.scroll_content_container);
        dateView = findViewById(R.id.date_input);
        hintView = findViewById(R.id.remark_input);
        confirmButton = findViewById(R.id.btn_confirm);
        infoView = findViewById(R.id.send_to_client_detail);
        gridView = findViewById(R.id.carousel_layout);
        closeButton = findViewById(R.id.btn_test_only);
        countView = findViewById(R.id.send_to_client_count);

        selectedImages = new ArrayList<>();
        previewImages = new ArrayList<>();
        new HashMap<>();

        confirmButton.setText(getString(R.string.zhong_xin_chun_shen));
        closeButton.setText(R.string.bao_cun);

        // Only btn_test_only is routed to onClick.
        setOnclick(new int[]{R.id.btn_test_only});
        hintView.setHint(R.string.qing_shu_ru_bei_zhu);
        // Removing the background drawables makes these fields look like plain text rather than
        // inputs.
        hintView.setBackgroundDrawable(null);
        dateView.setBackgroundDrawable(null);
        infoView.setBackgroundDrawable(null);
        recordId = getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        NineGridView.setImageLoader(new ImageLoader());
        getcontext();
        // The adapter gets this same list instance, so later changes to selectedImages are visible
        // through it.
        ImageActionBase actionBase = new ImageActionBase(selectedImages) {


            @Override
            public void openImage(int position, Context context) {
                ContractPreviewPage page = ContractPreviewPage.this;
                // The URLs follow the order of selectedImages, so position lines up with the
                // PhotoPicker index.
                ArrayList<String> urls = page.toUrlList(page.selectedImages);
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(urls);
                builder.setIndex(position);
                // Deleting is enabled, and the result comes back under request code 28999.
                builder.setShowDelete(true);
                builder.startForResult(page, 28999);
            }
        };
        gridView.setAdapter(actionBase);
        loadPreviewData();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 and results that are not OK are ignored.
        if (requestCode != 1 && resultCode == RESULT_OK) {
            if(requestCode==233) {
                if (data != null) {
                    // The old selection is cleared first, so the picked list replaces it rather
                    // than adding to it.
                    selectedImages.clear();
                    ArrayList<String> pics = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (int i = 0; i < pics.size(); i++) {
                        String path = pics.get(i);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = path;
                        imageInfo.thumbnailUrl = path;
                        StringBuilder uuidBuilder = new StringBuilder();
                        ColorResolver.appendUniqueId(uuidBuilder);
                        imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, uuidBuilder);
                        selectedImages.add(imageInfo);
                    }

                    // This local shadows the field with its string form for the upload arguments.
                    String recordId = String.valueOf(ContractPreviewPage.this.recordId);
                    // If the picker returned no paths, only a message is shown, and selectedImages
                    // has already been emptied.
                    if (StringUtils.isListEmpty(selectedImages)) {
                        showTestMessage(getString(R.string.wei_xuan_ze_tu_pian));
                        return;
                    }

                    showLoading(getString(R.string.shang_chuan_tu_pian_hong_4), CipherUtil.decodeXorUtf8(new byte[]{}));
                    //提交到后台进行上传
                    HashMap<String, String> argments = new HashMap<>();
                    argments.put(CipherUtil.decodeXorUtf8(new byte[]{}), recordId);
                    // The upload completion goes to MultiResultCallback with this page and 5.
                    ImageUploader.upload(selectedImages, argments, new ImageUuidUploader(), new MultiResultCallback(this, 5));
                }
            }else if(requestCode == 36656){
                if(data!=null){
                    ArrayList<String> arrayList = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // A missing or empty URL list sends nothing.
                    if (!StringUtils.isListEmpty(arrayList)) {
                        ArrayList<ImageInfo> list = new ArrayList<>();
                        // Keeps the images whose bigImageUrl was returned, in previewImages order.
                        // Preview [p1,p2,p3] with returned [p3,p1] gives [p1,p3].
                        for (ImageInfo imageInfo : previewImages) {
                            if (arrayList.contains(imageInfo.bigImageUrl)) {
                                list.add(imageInfo);
                            }
                        }
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            // Each uuid is appended through appendAndLastIndex. The separator
                            // follows entry i only when the returned index differs from i.
                            if (i != ClientLabelBinder.appendAndLastIndex(sb, list.get(i).uuid, list, 1)) {
                                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new PreviewCallback(this, sb));
                    }
                }
            }
        }
    }

    public void loadPreviewData() {
        // Cleared first so images from an earlier load are never matched later.
        previewImages.clear();

        loadObjectData(false, new TypeToken<BaseObjectDataResult<ContractPreviewEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ContractPreviewCallback(this));
    }





    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_test_only) {
            ContractPreviewPage.this.finish();
        }
    }

    /**
     * Takes bigImageUrl only, keeping the input's order and size.
     */
    public ArrayList<String> toUrlList(ArrayList<ImageInfo> imageInfos){
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < imageInfos.size(); i++) {
            strings.add(imageInfos.get(i).bigImageUrl);
        }
        return strings;
    }

}
