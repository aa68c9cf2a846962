/*
 * Fills a three-column repair query table from Tablizable rows through BaseRawObjectListAdapter's
 * convertItem hook, which receives six column TextViews per row; the first three show text and the
 * last three are hidden. getColumnTitles assembles the three header titles from string resources.
 * The remaining overrides return fixed settings: complete, not expandable, not selectable, and
 * text size 15.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.List;

import header.HeaderInflater;
import app.error.ViewHelper;
import text.TextAppender;
import app.util3.ThemeValues;

public class RepairQueryAdapter extends BaseRawObjectListAdapter<Tablizable> {

    public RepairQueryAdapter() {
        super();
    }

    /**
     * Passes the layout id, row list, context and parent unchanged to the base list adapter.
     */
    public RepairQueryAdapter(int layoutId, List list, Context context, ViewGroup parent) {
        super(layoutId, list, context, parent);
    }

    // image loader handed over by the old RepairQueryFragement screen (the rows show no pictures)
    public com.ixbezo.washsystem.util.GlideImageLoader imageLoader;

    public final void setGlideImageLoader(com.ixbezo.washsystem.util.GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void convertItem(Tablizable data, TextView col1, TextView col2, TextView col3, TextView col4, TextView col5, TextView col6) {
        if (data instanceof RepairQueryModel) {
            RepairQueryModel pq = (RepairQueryModel) data;
            col1.setTextColor(pq.subFlag == 0 ? ThemeValues.paddingMedium : ThemeValues.textColor);
            col2.setTextColor(pq.subFlag == 0 ? ThemeValues.paddingMedium : ThemeValues.textColor);
            col3.setTextColor(pq.subFlag == 0 ? ThemeValues.paddingMedium : ThemeValues.textColor);
        }

        col1.setText(data.getColumn1());
        col2.setText(data.getColumn2());
        col3.setText(data.getColumn3());
        // Padding is set to zero on each used column, which overrides any padding from the row
        // layout.
        col1.setPadding(0, 0, 0, 0);
        col2.setPadding(0, 0, 0, 0);
        col3.setPadding(0, 0, 0, 0);
        // Columns 4 to 6 are hidden on every row, so the table shows only three columns.
        col4.setVisibility(View.GONE);
        col5.setVisibility(View.GONE);
        col6.setVisibility(View.GONE);
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final String[] getColumnTitles() {
        String[] titles = new String[3];
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendResource(R.string.label_repair_date, builder);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder, 2131952146);
        titles[0] = TextAppender.buildText(new byte[]{112}, builder, R.string.repair_qty);
        StringBuilder builder1 = new StringBuilder();
        HeaderInflater.appendResource(R.string.label_rework_responsible_qty, builder1);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder1, 2131952433);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder1, 2131953108);
        titles[1] = TextAppender.buildText(new byte[]{85}, builder1, R.string.label_date);
        StringBuilder builder2 = new StringBuilder();
        HeaderInflater.appendResource(R.string.label_rework_defect_qty, builder2);
        ViewHelper.appendBytesAndResource(new byte[]{112}, builder2, 2131953246);
        titles[2] = TextAppender.buildText(new byte[]{112}, builder2, R.string.labChuHuoDaiHuo);
        return titles;
    }

    @Override
    public final int getTextSize() {
        return 15;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
