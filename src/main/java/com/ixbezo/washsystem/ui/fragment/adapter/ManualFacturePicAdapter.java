package com.ixbezo.washsystem.ui.fragment.adapter;

import app.util2.AppUtils;

import app.core.AppUpdater;

import app.util3.ImageLoader;

import app.crypto.CipherUtil;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ManualFacturePicAdapter extends BaseQuickAdapter
        implements HeaderIndependent {
    public final boolean showClientName;
    public BaseViewHolder headerHolder;
    public final ImageLoader picLoader = new ImageLoader();
    public ManualFacturePicAdapter (boolean showClientName) {
        super(R.layout.item_list_pic, null);
        this.showClientName = showClientName;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        WorkFlowEntity m = (WorkFlowEntity)item;
        ImageView iv1 = helper.getView(R.id.ivPic1);
        TextView txtTime = helper.getView(R.id.txtTime);

        AppUtils.loadImage(mContext,m.fullUrl(true),iv1);
        txtTime.setText(showClientName ? m.clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + m.inputDate : m.inputDate);
    }

    @Override
    public final void initHeaderPart(FrameLayout headerLayout) {

    }

    @Override
    public final void setHeaderPart(Tablizable tablizable, FrameLayout headerLayout) {
        if(headerLayout!=null) {
            int color = AppUpdater.getContext().getResources().getColor(R.color.lightpink);
            if (headerHolder == null) {
                headerHolder = new BaseViewHolder(headerLayout);
            }
        }
    }
}
