/*
 * Lays out the supplier summary table for RawListSupplierSumPage. Each SupplierSumItem gets four
 * visible columns (supplier name, fee, payment and unpaid), under a header row with matching
 * titles, all in 15sp theme-colored text. bindRow fills the data rows and onHeaderViewsCreated
 * styles the header. Both pass all five cells to applyColumnWeightsWithBackground and differ only
 * in the background.
 */
package com.ixbezo.washsystem.ui.RawList;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.SupplierSumItem;

import java.util.ArrayList;

public final class RawListSupplierSumAdapter extends BaseSimpleListAdapter<SupplierSumItem> {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, SupplierSumItem supplierSumItem) {
        // super.convert runs first, then the label container gets a 40dp minimum height, converted
        // to pixels for the device density.
        super.convert(baseViewHolder, supplierSumItem);

        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.llLabel);
        linearLayout.setMinimumHeight(DeviceInfo2.dpToPx(40));

    }

    @Override
    public final boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public final void bindRow(SupplierSumItem row, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        // Padding, color and size are reset only on the four data cells; text5 keeps whatever the
        // base layout gave it.
        text1.setPadding(0, 0, 0, 0);
        text2.setPadding(0, 0, 0, 0);
        text3.setPadding(0, 0, 0, 0);
        text4.setPadding(0, 0, 0, 0);
        int i2 = ThemeValues.textColor;
        text1.setTextColor(i2);
        text2.setTextColor(i2);
        text3.setTextColor(i2);
        text4.setTextColor(i2);
        float f = 15;
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        text1.setText(row.SupplierName);
        text2.setText(row.fee);
        text3.setText(row.PayMent);
        text4.setText(row.NoPay);
        // text4 is made visible on every bind, so a reused row cannot keep it hidden.
        text4.setVisibility(View.VISIBLE);
        // The row background comes from getItemBackgroundColor per item and is passed with an
        // empty weights array. text5 is still part of the array even though no value is set on it.
        applyColumnWeightsWithBackground(new View[]{text1, text2, text3, text4, text5}, //
                new int[]{}, //
                getItemBackgroundColor(row), //
                R.color.cusColorAccent);
    }

    @Override
    public final void onHeaderViewsCreated(TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        // The header uses the fixed top_bg background instead of a per-row color.
        applyColumnWeightsWithBackground(new View[]{text1, text2, text3, text4, text5}, //
                new int[]{}, //
                R.color.top_bg, //
                R.color.cusColorAccent);
    }

    @Override
    public final int getTitleTextColor() {
        return R.color.cusColorAccent;
    }

    @Override
    public final int getTitleSize() {
        return 15;
    }

    @Override
    public final String[] getTitles() {
        // Titles are read through the app-wide context from AppUpdater, not the adapter's own.
        // Their order must match the cells bindRow fills.
        Context context = AppUpdater.getContext();
        return new String[]{//
                context.getString(R.string.yearmonth), //
                context.getString(R.string.fee), //
                context.getString(R.string.payment), //
                context.getString(R.string.notpay), //
        };
    }

    public RawListSupplierSumAdapter(ArrayList<SupplierSumItem> arrayList, Context context, ViewGroup viewGroup) {
        super(arrayList, context, viewGroup);
    }
}
