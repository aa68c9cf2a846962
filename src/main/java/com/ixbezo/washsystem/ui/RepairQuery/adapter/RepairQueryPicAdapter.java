/*
 * Binds RepairQueryModel rows into the same picture cell layout. The image comes from the model's
 * full URL. The label text is built from client name, task number and quantity, joined with
 * decoded constants, and is passed with repairDate and the date view to ClientLabelBinder. Header
 * handling matches the chemical picture adapter: a BaseViewHolder wraps the first non-null header
 * frame and is reused afterwards.
 */
package com.ixbezo.washsystem.ui.RepairQuery.adapter;

import label.ClientLabelBinder;

import app.util3.ImageLoader;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class RepairQueryPicAdapter extends BaseQuickAdapter<RepairQueryModel, BaseViewHolder> implements HeaderIndependent {

    public final ImageLoader imageHelper = new ImageLoader();

    public RepairQueryPicAdapter() {
        super(R.layout.item_adapter_client_bzzl_pic, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, RepairQueryModel item) {
        ImageView iv = helper.getView(R.id.iv_img);
        TextView tv_date = helper.getView(R.id.tv_date);
        imageHelper.onDisplayImage(mContext, iv, item.fullUrl(true));
        // Unlike the chemical adapter, this one never hides the label. StringBuilder writes any
        // null reference field as the four letters null, so a missing client name shows up as that
        // text.
        ClientLabelBinder.appendAndSet(new StringBuilder().append(item.clientName).append(item.taskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.quantity).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.repairDate, tv_date);
    }

    public BaseViewHolder headerHolder;

    @Override
    public final void initHeaderPart(FrameLayout header) {

    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout header) {
        if (header == null) return;
        AppUpdater.getContext().getResources().getColor(R.color.lightblue_p1);
        // The holder is built only once, so any later header frame is not wrapped.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(header);
        }
    }
}
