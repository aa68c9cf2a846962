/*
 * Grid adapter that shows a list of images read-only: each cell loads the image's bigImageUrl with
 * Glide, centre-cropped, and hides the delete button.
 */
package com.ixbezo.washsystem.ui.chemicalInput.adapter;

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

public class ShowPicAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    public ShowPicAdapter(@Nullable ArrayList list) {
        super(R.layout.item_show_pic, list);
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, ImageInfo item) {
        ImageView image = helper.getView(R.id.imageView);

        ImageView imageDelete = helper.getView(R.id.imageDelete);
        // The delete icon from the shared cell layout is always hidden here.
        imageDelete.setVisibility(View.GONE);

        Glide.with(mContext).load(item.bigImageUrl)
                .centerCrop().into(image);
    }
}
