/*
 * Shows uploaded images as read-only rows: each row hides its delete icon and lets Glide load the
 * image's thumbnail URL, centre-cropped, with a default picture until the load finishes and with
 * the disk cache strategy from ImageTransform.
 */
package com.ixbezo.washsystem.ui.MakeOrder.adapter;

import app.imaging.ImageTransform;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

public class ShowUploadedImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    /**
     * The row layout is fixed; only the list of images comes from the caller.
     */
    public ShowUploadedImageAdapter(@Nullable ArrayList<ImageInfo> data) {
        super(R.layout.showuploadedimage_item, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ImageInfo item) {
        ImageView ivPreview = (ImageView) helper.getView(R.id.iv_showUploadedImage_preivew);
        ImageView ivDel = (ImageView) helper.getView(R.id.iv_showUploadedImage_del);
        // The delete icon stays hidden on every row because these rows are only for viewing.
        ivDel.setVisibility(View.GONE);
        Glide.with(mContext).load(item.thumbnailUrl).diskCacheStrategy(ImageTransform.transform).centerCrop().placeholder(R.mipmap.img_default).into(ivPreview);
    }
}
