/*
 * Binds one DTRSBean per row of a BaseQuickAdapter table. It writes the bean's first two column
 * values into column1 and column2, then styles the first four cells with the inner divider colour.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;
import com.ixbezo.washsystem.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.drivertotal.DTRSBean;

import java.util.List;

public final class DriverTotalAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object bean1) {
        // Each list item must be a DTRSBean, because any other type makes this cast throw
        // ClassCastException.
        DTRSBean bean = (DTRSBean) bean1;
        LinearLayout view = helper.getView(R.id.llContainer);
        TextView text1 = helper.getView(R.id.column1);
        TextView text2 = helper.getView(R.id.column2);
        TextView text3 = helper.getView(R.id.column3);
        TextView text4 = helper.getView(R.id.column4);
        TextView text5 = helper.getView(R.id.column5);
        TextView text6 = helper.getView(R.id.column6);
        text1.setText(bean.getColumn1());
        text2.setText(bean.getColumn2());
        // The styling covers text1 to text4 only, so column5 and column6 keep whatever look the
        // layout gives them.
        DrawableUtils.applyCellStyle(new View[] {text1, text2, text3, text4}, new int[] {}, com.ixbezo.washsystem.R.color.table_inner_divider_color, 14, false);
    }

    public DriverTotalAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
