package com.ixbezo.washsystem.ui.chemicalInput.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;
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
        imageDelete.setVisibility(View.GONE);

        ((k_2) c_2.e(mContext).s(item.bigImageUrl)
                .c()).R(image);
    }
}
