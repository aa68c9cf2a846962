/*
 * Binds ChemicalImgItem rows into a picture list cell. Each row loads its image from the item's
 * full URL and shows a date label, and hides the image or the label when the item's picName or
 * first column is empty. As a HeaderIndependent, it wraps one BaseViewHolder around the first
 * non-null header frame it receives and keeps that holder for later calls.
 */
package com.ixbezo.washsystem.ui.RepairQuery.adapter;

import app.core.AppUpdater;

import app.util3.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class RawListQueryPicAdapter extends BaseQuickAdapter<ChemicalImgItem, BaseViewHolder> implements HeaderIndependent {
    /**
     * One loader instance serves every row this adapter binds.
     */
    public final ImageLoader imageHelper = new ImageLoader();

    public RawListQueryPicAdapter() {
        // No initial list is passed, so rows reach the base adapter later.
        super(R.layout.item_adapter_client_bzzl_pic, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ChemicalImgItem item) {
        ImageView iv = helper.getView(R.id.iv_img);
        TextView tv_date = helper.getView(R.id.tv_date);
        imageHelper.onDisplayImage(mContext, iv, item.fullUrl(true));
        // Image visibility depends on picName rather than on the URL, so a row with an empty
        // picName still starts an image load but keeps the view hidden.
        boolean iv_check = !TextUtils.isEmpty(item.picName);
        boolean tv_check = !TextUtils.isEmpty(item.getColumn1());
        iv.setVisibility(iv_check ? View.VISIBLE : View.GONE);
        tv_date.setVisibility(tv_check ? View.VISIBLE : View.GONE);
        tv_date.setText(item.getColumn1());
    }

    public BaseViewHolder headerHolder;

    @Override
    public final void initHeaderPart(FrameLayout header) {

    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout header) {
        if (header == null) return;
        AppUpdater.getContext().getResources().getColor(R.color.lightblue_p1);
        // The holder is created once and kept, so a later call with a different frame still refers
        // to the first header.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(header);
        }
    }
}
