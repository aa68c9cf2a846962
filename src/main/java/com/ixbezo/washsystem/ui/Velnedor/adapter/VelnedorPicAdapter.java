/*
 * Shows a list of pictures, one row per VelnedorPicUnit, each holding the unit's first picture and
 * the text from showInfo. A null or empty picture URL makes the image INVISIBLE, so it keeps its
 * space, while the info text is set on every row.
 */
package com.ixbezo.washsystem.ui.Velnedor.adapter;

import app.util2.AppUtils;

import app.util3.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.velnedor.VelnedorPicUnit;

public class VelnedorPicAdapter extends BaseQuickAdapter {
    public final ImageLoader imageLoader = new ImageLoader();

    public VelnedorPicAdapter() {
        // Uses one fixed layout for every row and starts with no data.
        super(R.layout.item_velnedor_pic_info, null);
    }
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        VelnedorPicUnit item = (VelnedorPicUnit) o;

        ImageView dpPhoto = helper.getView(R.id.dpphoto);
        TextView tv= helper.getView(2131363527);
        String photoUrl =item.getFirstPic();
        if (!TextUtils.isEmpty(photoUrl)) {
            AppUtils.loadImage(mContext,photoUrl, dpPhoto);
            dpPhoto.setVisibility(View.VISIBLE);
        }
        else{
            dpPhoto.setVisibility(View.INVISIBLE);
        }
        tv.setText(item.showInfo());
    }
}
