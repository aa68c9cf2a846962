/*
 * Lists images for CashListPage in item_test_layout rows, loading each one from a local file with
 * Glide and hiding the description text.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.io.File;
import java.util.ArrayList;

public final class ImagePreviewAdapter extends BaseQuickAdapter {

    public final CashListPage page;

    public ImagePreviewAdapter(CashListPage page, ArrayList infos) {
        // The page is kept because Glide needs it as the context when loading each row.
        super(R.layout.item_test_layout, infos);
        this.page = page;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        ImageInfo info = (ImageInfo)item;
        ImageView imageView = holder.getView(R.id.iv);
        TextView textView = holder.getView(R.id.tv_desc);
        // bigImageUrl is read as a filesystem path, not fetched as a web address.
        File imageFile = new File(info.bigImageUrl);
        Glide.with(page).load(imageFile).into(imageView);
        // The description is hidden on every bind, so recycled rows never show it either.
        textView.setVisibility(View.GONE);
    }
}
