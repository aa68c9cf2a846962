package com.ixbezo.washsystem.ui.fragment.adapter;

import header.HeaderInflater;

import app.imageupload.ColorResolver;

import app.util3.DrawableUtils;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ManualFactureAdapter extends BaseRawObjectListAdapter<WorkFlowEntity> implements HeaderIndependent {
    public BaseViewHolder headerHolder;
    public ManualFactureAdapter() {
        super(R.layout.item_list_flow, null);
    }

    @Override
    public final void initHeaderPart(FrameLayout headerLayout) {
        if (headerLayout == null)
            return;
        HeaderInflater.inflateHeader(headerLayout, R.layout.item_list_flow, headerLayout);
    }

    @Override
    public final void convertItem(WorkFlowEntity item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        float textSize = 15;

        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv1.setText(item.clientName);
        tv2.setText(item.ks);
        tv3.setText(item.ybkh);
        tv4.setText(item.acceptQty);
        tv5.setText(item.title1);

        tv1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv3.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv4.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv5.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }

    @Override
    public final void setHeaderPart(Tablizable tablizable, FrameLayout headerLayout) {
        if (headerLayout == null)
            return;

        int color = ColorResolver.getColor(R.color.lightpink);
        headerHolder = new BaseViewHolder(headerLayout);
        headerLayout.setVisibility(View.VISIBLE);
        headerHolder.itemView.setVisibility(View.VISIBLE);
        HeaderInflater.setHeaderText(R.string.ks, headerHolder, R.id.tv1);
        HeaderInflater.setHeaderText(R.string.bought, headerHolder, R.id.tv2);
        HeaderInflater.setHeaderText(R.string.ybkh, headerHolder, R.id.tv3);
        HeaderInflater.setHeaderText(R.string.send, headerHolder, R.id.tv4);
        HeaderInflater.setHeaderText(R.string.xjnode, headerHolder, R.id.tv5);

        headerHolder.setVisible(R.id.tv1, true);
        headerHolder.setVisible(R.id.tv2, true);
        headerHolder.setVisible(R.id.tv3, true);
        headerHolder.setVisible(R.id.tv4, true);
        headerHolder.setVisible(R.id.tv5, true);


        headerHolder.getView(R.id.tv1).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv2).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv3).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv4).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv5).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
    }
}
