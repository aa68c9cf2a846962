/*
 * Table adapter for the VIP client list. getTitles supplies four header titles, and bindRow fills
 * three cells of each row with the employee name, user id and name list, hides the fourth and
 * gives the three equal weights. The row background color comes from the base adapter, with
 * holo_blue passed for available models and cpb_grey otherwise. convert gives each row a minimum
 * height of 30 dp after the base binding.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.VipClientModel;

import java.util.ArrayList;

public final class VipClientAdapter extends BaseSimpleListAdapter {
    public VipClientAdapter(ArrayList data, Context context, ViewGroup container) {
        super(data, context, container);
    }

    @Override
    public boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public String[] getTitles() {
        // Titles are read through the context kept by ContextKeeper, not the context passed to the
        // constructor.
        final Context context = ContextKeeper.getContext();
        return new String[]{
                context.getString(R.string.mainuser), context.getString(R.string.userid),
                context.getString(R.string.fahuoliebiao), context.getString(R.string.is_enable)
        };
    }

    @Override
    public void bindRow(Object item, TextView t1, TextView t2,
                            TextView t3, TextView t4, TextView t5) {
        VipClientModel model = (VipClientModel) item;
        t1.setText(model.employeeName);
        t2.setText(model.userId);
        t3.setText(model.nameList);
        t1.setPadding(0, 0, 0, 0);
        t2.setPadding(0, 0, 0, 0);
        t3.setPadding(0, 0, 0, 0);
        t1.setTextColor(ThemeValues.smallTextSize);
        t2.setTextColor(ThemeValues.smallTextSize);
        t3.setTextColor(ThemeValues.smallTextSize);
        t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        t3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The fourth cell is hidden even though a fourth header title exists.
        t4.setVisibility(View.GONE);
        // Weights 1, 1, 1 split the row evenly across the three visible cells; the last argument
        // is holo_blue when isAvail() is true, else cpb_grey.
        applyColumnWeightsWithBackground(new View[]{t1, t2, t3}, new int[]{1, 1, 1},
                getItemBackgroundColor(model), model.isAvail() ? R.color.holo_blue : R.color.cpb_grey);
    }

    @Override
    public int getTitleTextColor() {
        return R.color.holo_blue;
    }

    @Override
    public void onHeaderViewsCreated(TextView t1, TextView t2, TextView t3, TextView t4, TextView t5) {
        applyColumnWeights(new View[]{t1, t2, t3, t4}, new int[]{});
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        VipClientModel vipClientModel = (VipClientModel) item;
        // Base binding runs first; the minimum height is then set on ll_first, converted from 30
        // dp to pixels by DeviceInfo2.
        super.convert(helper, vipClientModel);
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_first);
        ll.setMinimumHeight(DeviceInfo2.dpToPx(30));
    }
}
