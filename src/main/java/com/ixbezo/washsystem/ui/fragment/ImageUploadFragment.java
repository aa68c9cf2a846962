/*
 * Screen that loads a record's sender info, lets the user pick pictures and type a remark, and
 * then submits them. onPostCreateView binds the views and reads the record key from the arguments.
 * It then wires picking, preview and submit, and requests the record, whose reply
 * SaveResultCallback writes into senderView. onActivityResult replaces or trims imageList, and
 * refreshImageViews shows or hides the picture area to match. Submitting uploads the pictures
 * through ImageUploader first, and UploadResultCallback then calls submitRemark, which posts the
 * remark using SubmitRequestListener. With no pictures, the remark is posted directly.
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

import androidx.appcompat.graphics.drawable.a_2;

import com.google.gson.reflect.TypeToken;

import app.base.BaseActivityFragment;
import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.gallery.MediaHelper;
import header.HeaderInflater;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUploadHandler;
import app.request.HttpRequest;
import app.task.RequestHelper;
import upload.ImageUploader;
import app.util2.StringUtils;
import app.util3.ImageLoader;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageUploadFragment extends BaseDataFragment {

    public CellTitleBar titleBar;
    public TextView senderView;
    public View imagesLayout;
    public EditText remarkEdit;
    public Button firstButton;
    public EditText sysNumEdit;
    public NineGridView nineGridView;
    public Button submitButton;
    public ImageActionBase imageAdapter;
    /**
     * Record key taken from the arguments. When it is empty, setup stops early, so no image
     * adapter, submit listener or record request is set up.
     */
    public String sourceArg;
    /**
     * One list instance is shared by the grid adapter, the preview, the picker and the uploader.
     * Replace its contents; never reassign it.
     */
    public final ArrayList<ImageInfo> imageList = new ArrayList<>();

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Called after a successful upload, or directly when there are no pictures. The listener fills
     * in the request parameters.
     */
    public final void submitRemark() {
        String remark = ActionHandler.getTrimmedText(remarkEdit);
        requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitRequestListener(this, remark));
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final void initViews(View rootView) {
    }

    @Override
    public final boolean isSpecialFragment() {return true;}


    /**
     * The picture area, the submit button and the grid are visible only while imageList is
     * non-empty. After going from two images to zero, all three are hidden.
     */
    public final void refreshImageViews() {
        if (imageList.size() > 0) {
            imagesLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.VISIBLE);
        } else {
            imagesLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            nineGridView.setVisibility(View.GONE);
        }
        nineGridView.setAdapter(imageAdapter);
    }

    @Override
    public final String getExtraValue() {
        return getString(2131951689);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageInfo> imageList = this.imageList;
        // Codes 233 and 28999 replace the whole list with the returned paths. 28999 is the code
        // used by the preview opened from the grid.
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 28999)) {
            if (data != null) {
                imageList.clear();
                ArrayList<String> pathList = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

                // Each returned path becomes both the big image and the thumbnail of a new entry.
                for (int i = 0; i < pathList.size(); i++) {
                    String imagePath = pathList.get(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = imagePath;
                    imageInfo.thumbnailUrl = imagePath;
                    StringBuilder builder = new StringBuilder();
                    ColorResolver.appendTo(builder);
                    imageInfo.uuid = a_2.g(new byte[]{}, builder);

                    imageList.add(imageInfo);
                }

                refreshImageViews();
                return;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 36656 && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!StringUtils.isListEmpty(pathList)) {
                imageList.removeAll(pathList);
                refreshImageViews();
            }
        }
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sendban_detail, null);
    }

    @Override
    public final void onPostCreateView(View rootView) {
        LinearLayout topContainer = (LinearLayout) rootView.findViewById(R.id.ll_top);
        titleBar = (CellTitleBar) rootView.findViewById(R.id.isv_title);
        senderView = (TextView) rootView.findViewById(R.id.tv_sender);
        imagesLayout = rootView.findViewById(R.id.ll_images);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_remark);
        TextView tvImageHint = (TextView) rootView.findViewById(R.id.tv_image_hint);
        firstButton = (Button) rootView.findViewById(R.id.btn_first);
        sysNumEdit = (EditText) rootView.findViewById(R.id.et_sysnum);
        nineGridView = (NineGridView) rootView.findViewById(R.id.nine_grid_view);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUploadFragment fragment = ImageUploadFragment.this;
                ArrayList<ImageInfo> imageList = fragment.imageList;
                ArrayList<String> paths = new ArrayList<>();
                // For picked images, bigImageUrl holds the path, so the picker receives the
                // current selection.
                for (int idx = 0; idx < imageList.size(); ++idx) {
                    paths.add(imageList.get(idx).bigImageUrl);
                }
                MediaHelper.requestStoragePermission(fragment.getSafeContext(), paths, 5);
            }
        });

        ImageUploadFragment fragment = this;
        // Without a record key, nothing else is wired and no record request is made.
        sourceArg = fragment.getArguments().getString(BaseActivityFragment.EXTRA_DATA_KEY);
        if (TextUtils.isEmpty(sourceArg)) {
            return;
        }
        // The loader is set through a static call on NineGridView, not on this grid instance.
        NineGridView.setImageLoader(new ImageLoader());
        ImageActionBase adapter = new ImageActionBase(fragment.imageList) {
            @Override
            public void openImage(int index, Context context) {
                ImageUploadFragment inner = ImageUploadFragment.this;
                ArrayList<ImageInfo> imageList = inner.imageList;
                ArrayList<String> urls = new ArrayList<>();
                for (int idx = 0; idx < imageList.size(); ++idx) {
                    urls.add(imageList.get(idx).bigImageUrl);
                }
                // The preview opens at the tapped index and returns with code 28999, which
                // onActivityResult handles.
                HeaderInflater.createPreview(urls, index, true).startForResult(inner.hostActivity, inner, 28999);
            }
        };
        fragment.imageAdapter = adapter;

        nineGridView.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUploadFragment inner = ImageUploadFragment.this;
                EditText[] editTexts = {inner.remarkEdit};
                // A non-empty hint from the remark field blocks the submit and is shown to the
                // user.
                String hint = StringUtils.firstEditHint(editTexts);
                if (!TextUtils.isEmpty(hint)) {
                    inner.showMessage(hint);
                    return;
                }
                ArrayList<ImageInfo> imageList = inner.imageList;
                // With no pictures, the upload step is skipped.
                if (StringUtils.isListEmpty(imageList)) {
                    inner.submitRemark();
                    return;
                }
                inner.showLoading(inner.getString(R.string.loading_submitting), CipherUtil.decodeXorUtf8(new byte[]{}));
                // The button stays disabled while uploading. UploadResultCallback re-enables it on
                // failure.
                inner.submitButton.setEnabled(false);
                inner.submitButton.setClickable(false);

                String noteText = inner.remarkEdit.getText().toString();
                HashMap params = new HashMap();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), inner.sourceArg);
                // Only the record key is sent with the pictures. The remark is sent later by
                // submitRemark.
                ImageUploader.upload(imageList, params, new ImageUploadHandler(1), new UploadResultCallback(inner));
            }
        });

        String source = this.sourceArg;
        UserEntity entity = UserSession.getCurrentUser();
        // The record request carries the user's craftCode, or 0 when no user is logged in, plus
        // the record key. It is bound to this fragment's lifecycle.
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String craftKey = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParam(entity != null ? entity.craftCode : 0, craftKey);
        request.putParam(source, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The reply is parsed as BaseObjectDataResult<NewWorkFlowEntity> and handled by
        // SaveResultCallback.
        new RequestHelper<>(request).requestWithLoading(
                new SaveResultCallback(this, new TypeToken<BaseObjectDataResult<NewWorkFlowEntity>>() {}.getType()),
                this, null);
    }

    /** After the pictures are sent: the first server error re-enables the button, else the remark is submitted. */
    public static final class UploadResultCallback implements upload.ResultCallback {
        public final ImageUploadFragment fragment;

        public UploadResultCallback(ImageUploadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onResult(ArrayList uploaded, ArrayList messages) {
            // Any message counts as failure. The button becomes usable again so the user can
            // retry.
            if (!StringUtils.isListEmpty(messages)) {
                fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                fragment.showMessage((String) messages.get(0));
                fragment.submitButton.setEnabled(true);
                fragment.submitButton.setClickable(true);
                return;
            }
            fragment.submitRemark();
        }

        @Override
        public final void onError(Throwable t) {
            fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
            // A null throwable shows a fixed message, because getMessage would not be available.
            fragment.showMessage(t == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : t.getMessage());
            fragment.submitButton.setEnabled(true);
            fragment.submitButton.setClickable(true);
        }
    }
}
