/*
 * Binds picture rows: each row loads the image from the record's full URL and shows a caption
 * under it. The caption holds client name, task number, add time, client number and style name, or
 * only the add time when showClientInfo is false. The single constructor fixes showClientInfo to
 * true. The sticky-header methods inflate nothing; setHeaderPart only wraps a non-null header
 * layout in a holder once.
 */
package com.ixbezo.washsystem.ui.fragment.commu.adapter;

import app.util2.AppUtils;

import app.core.AppUpdater;

import app.util3.ImageLoader;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RecImg;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

/**
 * 图片列表适配器
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class ReceivePicAdapter extends BaseQuickAdapter implements HeaderIndependent {
    // Created on the first setHeaderPart call with a non-null layout and kept afterwards.
    public BaseViewHolder headerViewHolder;
    public final boolean showClientInfo;
    public final ImageLoader imageHelper = new ImageLoader();

    public ReceivePicAdapter(){
        super(R.layout.adapter_send_pic_activity_pic_item, null);
        this.showClientInfo = true;
    }

    @Override
    public final void initHeaderPart(FrameLayout topHeaderLayout) {

    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout topHeaderLayout) {
        if(topHeaderLayout==null)
            return;
        int colorResId = R.color.textContentColor;
        int textColor = AppUpdater.getContext().getResources().getColor(colorResId);

        if(headerViewHolder==null)
            headerViewHolder = new BaseViewHolder(topHeaderLayout);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        RecImg sia = (RecImg) item;

        ImageView image = holder.getView(R.id.puPic);
        TextView tvPath = holder.getView(R.id.puPath);

        AppUtils.loadImage(mContext,sia.fullUrl(true),image);

        String text;
        // The fields are joined in a fixed order, with the output of CipherUtil.decodeXorUtf8
        // placed between each pair.
        if(showClientInfo)
            text = sia.clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + sia.taskNo
                    + CipherUtil.decodeXorUtf8(new byte[]{}) + sia.addTime + CipherUtil.decodeXorUtf8(new byte[]{})
                    + sia.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + sia.styleName;
        else
            text = sia.addTime;

        tvPath.setText(text);
    }
}
