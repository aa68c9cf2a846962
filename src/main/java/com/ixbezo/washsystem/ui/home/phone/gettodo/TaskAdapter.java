/*
 * Binds GetToDoTask rows into a two-column list showing codeName and tq. Each row is colored by
 * its selection state, and the three unused text views are hidden. Header titles come from string
 * resources read through AppUpdater's context. Header and rows use the same 2:1 column weights.
 */
package com.ixbezo.washsystem.ui.home.phone.gettodo;

import app.core.AppUpdater;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.GetToDoTask;

import java.util.List;

public final class TaskAdapter extends BaseSimpleListAdapter {

    /**
     * The data source is a raw List. bindRow casts each item to GetToDoTask, so an element of any
     * other type throws ClassCastException when it is bound.
     */
    public TaskAdapter(int listviewItemLayoutResId, List datasource, Context context, ViewGroup trueParent) {
        super(listviewItemLayoutResId, datasource, context, trueParent);
    }

    @Override
    public int getTitleTextColor() {
        return R.color.black2;
    }

    @Override
    public boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public void bindRow(Object baseModel, TextView txt2, TextView txt1, TextView txt3, TextView txt4, TextView txt5) {
        GetToDoTask task = (GetToDoTask) baseModel;

        txt2.setText(task.codeName);
        txt2.setTextColor(task.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        txt2.setTextSize(13);

        // String.valueOf turns tq into text, because a whole number passed straight to setText is
        // treated as a string resource id.
        txt1.setText(String.valueOf(task.tq));
        txt1.setTextColor(task.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        txt1.setTextSize(13);

        txt2.setBackground(DrawableUtils.createDefaultDrawable());
        txt1.setBackground(DrawableUtils.createDefaultDrawable());
        // Only two of the five text views carry data. GONE removes the other three from the
        // layout, where INVISIBLE would still reserve their space.
        txt3.setVisibility(View.GONE);
        txt4.setVisibility(View.GONE);
        txt5.setVisibility(View.GONE);
        applyColumnWeights(new View[]{txt2,txt1}, new int[]{2, 1});
    }

    @Override
    public void onHeaderViewsCreated(TextView txt1, TextView txt2, TextView txt3, TextView txt4, TextView txt5) {
        // The parameters are named txt1, txt2 here but txt2, txt1 in bindRow. In both places the
        // first two views get weights 2 and 1, so header and rows align.
        applyColumnWeights(new View[]{txt1,txt2}, new int[]{2, 1});
    }

    @Override
    public String[] getTitles() {
        // Titles are read through AppUpdater.getContext() rather than the context given to the
        // constructor.
        return new String[]{AppUpdater.getContext().getString(2131952127),AppUpdater.getContext().getString(R.string.totalQuantity)};
    }
}
