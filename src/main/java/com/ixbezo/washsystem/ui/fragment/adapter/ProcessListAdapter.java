package com.ixbezo.washsystem.ui.fragment.adapter;

import header.HeaderInflater;

import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ProcessListAdapter extends BaseRawObjectListAdapter<WorkFlowEntity> implements HeaderIndependent {
    public BaseViewHolder headerHolder;
    public ProcessListAdapter() {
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

        tv1.setText(item.clientName);
        tv2.setText(item.ks);
        tv3.setText(item.ybkh);
        tv4.setText(item.acceptQty);
        tv5.setText(item.sendQty+"");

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

        //第三组用蓝色表头, 其余用粉色表头
        int type = (tablizable == null ? 1 : tablizable.getItemType());
        int color = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.lightBlue : R.color.lightpink);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerLayout);
        }
        HeaderInflater.setHeaderText(R.string.ks, headerHolder, R.id.tv1);
        HeaderInflater.setHeaderText(R.string.bought, headerHolder, R.id.tv2);
        HeaderInflater.setHeaderText(R.string.ybkh, headerHolder, R.id.tv3);
        HeaderInflater.setHeaderText(R.string.send, headerHolder, R.id.tv4);
        HeaderInflater.setHeaderText(R.string.pass, headerHolder, R.id.tv5);

        headerHolder.getView(R.id.tv1).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv2).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv3).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv4).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(R.id.tv5).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
    }
}
