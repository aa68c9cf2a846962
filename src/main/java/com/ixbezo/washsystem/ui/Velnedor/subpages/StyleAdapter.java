/*
 * Draws one VelnedorTask per grid cell. The task's left and right strings go into the first two
 * text views and the other three are hidden. The selected state sets bold text and switches the
 * color.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import selectable.SelectableItem;

import app.util3.DrawableUtils;

import app.util3.ThemeValues;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;

import java.util.List;

public final class StyleAdapter extends BaseSearchableRawObjectListAdapterWithTtitle<VelnedorTask> {
    public StyleAdapter(List<VelnedorTask> dataList) {
        super(dataList);
    }

    @Override
    public final void bindRow(selection.SelectableItem2 m, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        // The cast expects every item in this adapter to be a VelnedorTask, as the constructor's
        // list type implies; any other SelectableItem2 would throw ClassCastException.
        VelnedorTask row = (VelnedorTask) m;
        tv1.getPaint().setFakeBoldText(row.isSelected());
        tv1.setText(row.leftString());
        tv2.setText(row.rightString());

        tv1.setTextSize(17);
        // The color is set for both states on every bind, so a row that loses its selection gets
        // the unselected color back; bold is applied to tv1 only.
        tv1.setTextColor(row.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        tv2.setTextSize(17);
        tv2.setTextColor(row.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
        // tv2 is made visible and tv3 to tv5 are hidden on every bind, so a cell shows exactly two
        // texts whatever state the view had before.
        tv2.setVisibility(View.VISIBLE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv1.setBackground(DrawableUtils.createDefaultDrawable());
        tv2.setBackground(DrawableUtils.createDefaultDrawable());
    }
}
