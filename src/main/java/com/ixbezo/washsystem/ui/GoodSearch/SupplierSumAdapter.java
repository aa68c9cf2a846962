/*
 * Renders the supplier totals table for GoodSupplierSumPage on top of BaseSimpleListAdapter, which
 * hands over five TextViews for the header and for each row. getTitles supplies the five header
 * captions, and the header gets the white background. Each row writes only the supplier name and
 * fee into the first two columns, gives the first four columns zero padding, the same text color
 * and 15sp text, and forces the fourth visible. The row background comes from
 * getItemBackgroundColor. convert lets the base class bind the row and then enforces a 40dp
 * minimum height.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.SupplierSumItem;

import java.util.ArrayList;

public final class SupplierSumAdapter extends BaseSimpleListAdapter {

    public SupplierSumAdapter(ArrayList items, Context context, ViewGroup contentContainer) {
        super(items, context, contentContainer);
    }

    @Override
    public boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public int getTitleTextColor() {
        return R.color.logoff_yellow_color;
    }

    @Override
    public int getTitleSize() {
        // Matches the 15 used for row text in bindRow.
        return 15;
    }

    @Override
    public void onHeaderViewsCreated(TextView col1, TextView col2, TextView col3, TextView col4, TextView col5) {
        // Header cells use white_back_color, while rows use a per-item color from
        // getItemBackgroundColor.
        applyColumnWeightsWithBackground(
                new View[]{col1, col2, col3, col4, col5},
                new int[]{},
                R.color.white_back_color,
                R.color.logoff_yellow_color
        );
    }

    @Override
    public void bindRow(Object item, TextView col1, TextView col2, TextView col3, TextView col4, TextView col5) {
        // The base class must pass SupplierSumItem objects, or this cast fails.
        SupplierSumItem chiTiet = (SupplierSumItem) item;

        col1.setText(chiTiet.SupplierName);
        col2.setText(chiTiet.fee);

        // Only the first four columns are restyled; col5 is not changed in this method.
        col1.setPadding(0, 0, 0, 0);
        col2.setPadding(0, 0, 0, 0);
        col3.setPadding(0, 0, 0, 0);
        col4.setPadding(0, 0, 0, 0);

        col1.setTextColor(ThemeValues.smallTextSize);
        col2.setTextColor(ThemeValues.smallTextSize);
        col3.setTextColor(ThemeValues.smallTextSize);
        col4.setTextColor(ThemeValues.smallTextSize);

        col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        col4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Set on every bind, so a recycled row cannot keep a visibility set elsewhere.
        col4.setVisibility(View.VISIBLE);


        // The row's background depends on the item, via getItemBackgroundColor.
        applyColumnWeightsWithBackground(
                new View[]{col1, col2, col3, col4, col5},
                new int[]{},
                getItemBackgroundColor(chiTiet),
                R.color.logoff_yellow_color
        );
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast makes a wrong item type fail before any binding.
        super.convert(helper, (SupplierSumItem) item);
        LinearLayout row = helper.getView(R.id.item_root);
        // Applied after the base bind, so the minimum height holds for every row.
        row.setMinimumHeight(DeviceInfo2.dpToPx(40));
    }


    @Override
    public String[] getTitles() {
        // Captions are read through AppUpdater.getContext on each call. Their order maps onto col1
        // to col5, so col1 sits under the first caption and col2, the fee, under the second.
        return new String[] {
                AppUpdater.getContext().getString(R.string.拼音搜索),
                AppUpdater.getContext().getString(R.string.合计金额),
                AppUpdater.getContext().getString(R.string.已结算金额),
                AppUpdater.getContext().getString(R.string.当月已结算金额),//当月已结算金额
                AppUpdater.getContext().getString(R.string.应结算金额)
        };
    }
}
