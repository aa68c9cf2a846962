/*
 * Screen that lists the pictures stored on the server for one record keyed by embGuid, lets the
 * user preview, pick or upload photos, and hands the picture URLs back to its caller. bindViews
 * wires the views and the adapter, shows the optional info text, then loads the list. Tapping a
 * picture opens a PhotoPicker preview, and its result sends a request with the matching pictures'
 * file paths. Photos returned under request code 233 are uploaded through ImageUploader. The
 * pictures list backs both the adapter and the returned result.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import callback.ResultCallback;
import app.crypto.CipherUtil;
import app.gallery.MediaHelper;
import app.gallery.PhotoPicker;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUploadHandler;
import app.zalritix.MultiResultCallback;
import app.request.HttpRequest;
import upload.ImageUploader;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.gson.reflect.TypeToken;

@Route(path = "/tools/velnedor/uploadimgs")
public class VelnedorUploadImgsPage extends ArouterActivity {

    public static final int PAGE_TYPE;

    /**
     * Filled by the route injector. It is sent as a parameter on the load request, the file-path
     * request and the upload.
     */
    @Autowired
    public String embGuid;

    /**
     * Holds only the latest batch of locally picked photos. It is cleared at the start of each
     * request-code 233 result and is also read by the clear button.
     */
    public final ArrayList<ImageInfo> imageInfos = new ArrayList<>();

    /**
     * The adapter is built over this exact list, so it is changed in place with clear and addAll
     * followed by notifyDataSetChanged, never reassigned.
     */
    public final ArrayList<PictureEntity> pictures = new ArrayList<>();

    @Autowired
    public String info;

    public RecyclerView recyclerView;
    public ShowUploadedPicAdapter adapter;

    public CellTitleBar titleBar;
    public TextView infoText;
    public TextView countText;

    static {
        PAGE_TYPE = 0;
    }

    /**
     * Fetches the pictures for embGuid. On success it replaces the list in place, updates the
     * count and refreshes the adapter. On failure it only shows the message and keeps the old
     * list.
     */
    public final void loadPictures() {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParam(embGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The TypeToken keeps the generic type, so the reply is parsed as a BaseObjectDataResult
        // holding a list of PictureEntity.
        request.responseType = new TypeToken<BaseObjectDataResult<ArrayList<PictureEntity>>>() {}.getType();
        request.callback = new ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onResult(Object o) {
                        BaseObjectDataResult result = (BaseObjectDataResult) o;
                        if (result.result.isSuccess()) {
                            ArrayList<PictureEntity> pictureEntities = (ArrayList<PictureEntity>) result.data;
                            // Clearing before the empty check means a null or empty server list
                            // shows zero pictures rather than the previous ones.
                            pictures.clear();
                            if (!StringUtils.isListEmpty(pictureEntities)) {
                                pictures.addAll(pictureEntities);
                            }
                            // The count is the list size placed between two strings; for example,
                            // three pictures put 3 between them.
                            countText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + pictures.size() + CipherUtil.decodeXorUtf8(new byte[]{}));
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage(result.result.message);
                        }
                    }
                };
        request.execute();
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

        LinearLayout top = (LinearLayout) findViewById(R.id.topLayout);
        titleBar = (CellTitleBar) findViewById(R.id.bar);
        infoText = (TextView) findViewById(R.id.infoText);
        LinearLayout bottom = (LinearLayout) findViewById(R.id.bottomMainLayout);
        countText = (TextView) findViewById(R.id.countText);
        TextView clear = (TextView) findViewById(R.id.clear);
        Button save = (Button) findViewById(R.id.doubleButton);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        setOnclick(new int[]{R.id.doubleButton, R.id.clear});
        adapter = new ShowUploadedPicAdapter(pictures);
        // Pictures scroll in a single horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // URLs are rebuilt from pictures on every tap, so the preview matches the current
                // list. The tapped position becomes the preview's start index.
                ArrayList<String> imgUrls = PictureEntity.imgUrls(pictures);
                int requestCode = PhotoPicker.REQUEST_CODE;
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(imgUrls);
                builder.setIndex(position);
                builder.setShowDelete(true);
                // The preview's result comes back to onActivityResult under request code 36656.
                builder.startForResult(VelnedorUploadImgsPage.this, 36656);

            }
        });

        // The info view is hidden when the extra is empty or equals the compared constant.
        if(TextUtils.isEmpty(info) || CipherUtil.decodeXorUtf8(new byte[]{}).equals(info)){
            infoText.setVisibility(View.GONE);
        }else{
            infoText.setText(info);
            infoText.setVisibility(View.VISIBLE);
        }

        // Loading runs last because its callback uses adapter and countText, which must already be
        // assigned.
        loadPictures();
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 36656) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            // A null or empty returned list sends no request.
            if (!StringUtils.isListEmpty(stringArrayListExtra)) {
                final StringBuffer buffer = new StringBuffer();
                List<PictureEntity> choosedPictures = new ArrayList<>();
                // Pictures are matched by URL in their own order, so the file paths follow the
                // order of pictures, not the order the picker returned.
                for (int i = 0; i < pictures.size(); i++) {
                    PictureEntity pictureEntity = pictures.get(i);
                    if (stringArrayListExtra.contains(pictureEntity.getUrl())) {
                        choosedPictures.add(pictureEntity);
                    }
                }
                // A separator goes between paths but not after the last; for example, a, b and c
                // become a, separator, b, separator, c.
                for (int i = 0; i < choosedPictures.size(); i++) {
                    buffer.append(choosedPictures.get(i).filePath);
                    if (i != choosedPictures.size() - 1) {
                        buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                request.putParam(embGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(buffer.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.responseType = new TypeToken<BaseObjectDataResult<ArrayList<PictureEntity>>>() {}.getType();
                request.callback = new MultiResultCallback(this, 3);
                request.execute();
            }
        }else if (requestCode == 233) {
            // Without data nothing was returned, so no upload starts.
            if (data == null) {
                return;
            }

            // Each result replaces the previous batch rather than adding to it.
            imageInfos.clear();
            ArrayList<String> photos = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String tempUUID;
            for (int i = 0; i < photos.size(); i++) {
                String link = photos.get(i);
                ImageInfo imageInfo = new ImageInfo();
                // The local path serves as both the big and the thumbnail URL.
                imageInfo.bigImageUrl = link;
                imageInfo.thumbnailUrl = link;
                // A new builder is used for each photo, so each ImageInfo gets its own uuid value.
                StringBuilder builder = new StringBuilder();
                ColorResolver.reset(builder);
                tempUUID = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                imageInfo.uuid = tempUUID;
                imageInfos.add(imageInfo);
            }
            // The upload starts only when at least one photo was returned. The loading view is
            // shown first, and VelnedorUploadCallback receives the outcome.
            if (!StringUtils.isListEmpty(imageInfos)) {
                showLoading(getString(R.string.upload_progress_wait), CipherUtil.decodeXorUtf8(new byte[]{}));
                HashMap<String, String> params = new HashMap<>();
                // embGuid goes into the upload form params so the uploaded images are tied to this
                // record.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), embGuid);
                ImageUploader.upload(imageInfos, params, new ImageUploadHandler(0), new VelnedorUploadCallback(this));
            }
        }

    }

    @Override
    public final int setRootView() {
        return R.layout.activity_emb_upload_imgs;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear:
                // This reads imageInfos, the last picked batch, not the server pictures.
                ArrayList<String> imgUrls = ImageInfo.get(imageInfos);
                MediaHelper.requestStoragePermission(getcontext(), imgUrls, 5);
                break;
            case R.id.doubleButton:
                // Returns all current server picture URLs chained into one extra under RESULT_OK,
                // then closes. The result is sent even when nothing changed.
                Intent intent = new Intent();
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),
                        PictureEntity.chainedImgUrls(pictures));
                setResult(RESULT_OK , intent);
                finish();
                break;
        }
    }


}
