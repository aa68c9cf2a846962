/*
 * Binds pending craft rows to a two-column list: craft code name weighted 2 and quantity weighted
 * 1. The header gets the same 2:1 weights so its columns line up with the rows. Row text color
 * switches on the item's selected state, and the three extra row views the base adapter supplies
 * are hidden.
 */
package com.ixbezo.washsystem.ui.pending;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.PendingCraftData;

import java.util.List;

public final class CraftSumAdapter extends BaseSimpleListAdapter {
    public CraftSumAdapter(int layoutResId, List<PendingCraftData> data, Context context, ViewGroup root) {
        super(layoutResId, data, context, root);
    }


    @Override
    public final boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public final void bindRow(Object item, TextView view, TextView view2, TextView tag, TextView price, TextView qty) {
        // The base adapter passes items as Object, and this cast assumes every item is a
        // PendingCraftData, which is what PendingCraftSumPage supplies.
        PendingCraftData data = (PendingCraftData) item;

        view.setText(data.craftCodeName);
        view.setTextColor(data.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        view.setTextSize(13);
        view2.setText(String.valueOf(data.quantity));
        view2.setTextColor(data.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        view2.setTextSize(13);
        view.setBackground(DrawableUtils.createDefaultDrawable());
        view2.setBackground(DrawableUtils.createDefaultDrawable());
        // Hiding the unused tag, price and qty views leaves only the two weighted columns visible.
        tag.setVisibility(View.GONE);
        price.setVisibility(View.GONE);
        qty.setVisibility(View.GONE);


        applyColumnWeights(new View[]{view, view2}, new int[]{2, 1});
    }

    @Override
    public final int getTitleTextColor() {
        return 2131100731;
    }

    @Override
    public final String[] getTitles() {
        // Header labels are read from the application context and follow the same order as the row
        // columns: craft, then quantity.
        return new String[]{AppUpdater.getContext().getString(R.string.gongyi), AppUpdater.getContext().getString(R.string.sl)};
    }

    @Override
    public final void onHeaderViewsCreated(TextView col0, TextView col1, TextView col2, TextView col3, TextView col4) {
        applyColumnWeights(new View[]{col0, col1}, new int[]{2, 1});
    }
}
