/*
 * Shows uploaded pictures as read-only rows: each row hides its delete icon, writes the picture's
 * URL to the debug log and loads that URL with Glide, centre-cropped, with a default picture until
 * the load finishes and with the disk cache strategy from ImageTransform.
 */
package com.ixbezo.washsystem.ui.MakeOrder.adapter;

import app.imaging.ImageTransform;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowUploadedPicAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {

    /**
     * Uses the same fixed row layout as the image adapter, with the caller's list of pictures.
     */
    public ShowUploadedPicAdapter(@Nullable ArrayList<PictureEntity> data) {
        super(R.layout.showuploadedimage_item, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, PictureEntity item) {
        ImageView ivPreview = (ImageView) helper.getView(R.id.iv_showUploadedImage_preivew);
        ImageView ivDel = (ImageView) helper.getView(R.id.iv_showUploadedImage_del);
        ivDel.setVisibility(View.GONE);
        String url = item.getUrl();
        // The URL goes to the debug log before it is loaded, so each bound row leaves one log
        // line.
        Log.d(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{})+url);
        Glide.with(mContext).load(url).diskCacheStrategy(ImageTransform.transform).centerCrop().placeholder(R.mipmap.img_default).into(ivPreview);
    }

    public ShowUploadedPicAdapter() {
        super(0);
        // This constructor is not usable and always fails
        throw null;
    }

    /**
     * Lets the caller choose the row layout, which must contain the preview and delete image views
     * that convert looks up.
     */
    public ShowUploadedPicAdapter(int layoutResId, @Nullable List<PictureEntity> data) {
        super(layoutResId, data);
    }
}
