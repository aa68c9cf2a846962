package com.ixbezo.washsystem.ui.fragment.adapter;

import app.imaging.ImageTransform;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.List;


public class ContractPicAdapter extends BaseQuickAdapter
        implements HeaderIndependent {
    public boolean showClientName;
    public BaseViewHolder headerHolder;

    public ContractPicAdapter() {
        super(0);
        throw null;
    }

    public ContractPicAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        ContractModel m = (ContractModel) item;
        ImageView iv1 = helper.getView(R.id.ivPic1);
        TextView txtTime = helper.getView(R.id.txtTime);

        Constans.getLegacyBaseUrl();
        CipherUtil.decodeXorUtf8(new byte[]{});
        String filePath = m.filePath;

        Context context = mContext;
        String fullUrl = ((ContractModel) item).fullUrl(true);
        String firstSegment = Constans.getFirstSegment(fullUrl);
        com.bumptech.glide.Glide.with(context).load(fullUrl)
                .thumbnail(com.bumptech.glide.Glide.with(context).load(firstSegment))
                .diskCacheStrategy(ImageTransform.DEFAULT).centerCrop().placeholder(R.drawable.ic_noclick)
                .into(iv1);
        txtTime.setText(showClientName ? (m.clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + m.addTime) : m.addTime);
    }

    @Override
    public final void initHeaderPart(FrameLayout headerLayout) {

    }

    @Override
    public final void setHeaderPart(Tablizable tablizable, FrameLayout headerLayout) {
        if(headerLayout!=null) {

            if (headerHolder == null) {
                headerHolder = new BaseViewHolder(headerLayout);
            }
        }
    }
}
