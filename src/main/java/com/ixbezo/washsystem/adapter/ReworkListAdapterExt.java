/*
 * Shows each ReworkEntity as one line of text in the item_cash row layout, through the
 * BaseQuickAdapter view holder.
 */
package com.ixbezo.washsystem.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReworkEntity;

import java.util.List;

public class ReworkListAdapterExt extends BaseQuickAdapter<ReworkEntity, BaseViewHolder> {

    public ReworkListAdapterExt(List<ReworkEntity> data) {
        super(R.layout.item_cash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkEntity item) {
        TextView tv1=helper.getView(R.id.tv1);
        TextView tv2=helper.getView(R.id.tv2);
        TextView tv3=helper.getView(R.id.tv3);
        TextView tv4=helper.getView(R.id.tv4);
        TextView tv5=helper.getView(R.id.tv5);
        TextView tv6=helper.getView(R.id.tv6);
        View vLine=helper.getView(R.id.vLine);
        // The layout has six text cells but only tv1 is used, so the other five are hidden on
        // every bind.
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv1.setText(item.getString());
        // Without a unit argument this size is in sp.
        tv1.setTextSize(17);
        tv1.setGravity(Gravity.LEFT);
        vLine.setVisibility(View.VISIBLE);
    }
}
