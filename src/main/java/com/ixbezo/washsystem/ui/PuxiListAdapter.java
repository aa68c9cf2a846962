/*
 * Renders PuxiListPage.PuxiListEntity rows in the six-cell row of BaseRawObjectListAdapter. Four
 * cells are shown at 17sp and the last two are hidden. convert runs the base binding first and
 * then enforces a 40dp minimum row height. getColumnIds returns no header titles. Rows are
 * selectable but not expandable, and isComplete reports false.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util3.DrawableUtils;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;

import java.util.List;

public final class PuxiListAdapter extends BaseRawObjectListAdapter<PuxiListPage.PuxiListEntity> {
    @Override
    public final void convert(BaseViewHolder helper, PuxiListPage.PuxiListEntity bean) {
        super.convert(helper, bean);
        // This runs after super.convert, so the base binding cannot override it. dpToPx turns 40dp
        // into pixels for the current screen.
        helper.getView(R.id.jl_layout).setMinimumHeight(DeviceInfo2.dpToPx(40.0F));
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void convertItem(PuxiListPage.PuxiListEntity item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        // Every bind clears the four visible cells, so no text from an earlier bind remains. The
        // first cell is set to null and the other three to an empty string.
        textView1.setText(null);
        textView2.setText("");
        textView3.setText("");
        textView4.setText("");
        // A null background on the first cell marks a row that has not been styled yet.
        // Backgrounds, hidden cells and sizes are applied only in that case, so rebinding a styled
        // row creates no new drawables. This relies on createDefaultDrawable returning a non-null
        // drawable.
        if(textView1.getBackground() == null) {
            textView1.setBackground(DrawableUtils.createDefaultDrawable());
            textView2.setBackground(DrawableUtils.createDefaultDrawable());
            textView3.setBackground(DrawableUtils.createDefaultDrawable());
            textView4.setBackground(DrawableUtils.createDefaultDrawable());
            textView5.setVisibility(View.GONE);
            textView6.setVisibility(View.GONE);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        }
    }

    @Override
    public final int[] getColumnIds() {
        // An empty array means no header titles are supplied for this list.
        return new int[0];
    }

    public PuxiListAdapter(List<PuxiListPage.PuxiListEntity> data, Context context, ViewGroup rootContainer) {
        super(data, context, rootContainer);
    }
}
