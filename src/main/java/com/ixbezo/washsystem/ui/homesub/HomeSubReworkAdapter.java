/*
 * Draws the BRAR rework list on top of HomeSubMultiItemAdapter, keeping the base primary rows and
 * overriding only the secondary rows. Each NewHomeOverTask row shows three Home4Rework columns,
 * hides the other three cells and sets weights of 2, 1 and 1. HomeSubBRARReworkCallback supplies
 * the list after running autoLoadList on every NewHomeOver.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

// 返工列表 Adapter - 3 列
public final class HomeSubReworkAdapter extends HomeSubMultiItemAdapter {

    public HomeSubReworkAdapter(List<Tablizable> list  ) {
        super(list);
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3,
                               TextView tv4, TextView tv5, TextView tv6) {
        // Other item types pass through unbound, leaving all six views untouched.
        if (item instanceof NewHomeOverTask) {
            NewHomeOverTask data = (NewHomeOverTask) item;
            tv1.setText(data.columnSpan1Home4Rework());
            tv2.setText(data.columnSpan2Home4Rework());
            tv3.setText(data.columnSpan3Home4Rework());
            // tv4 to tv6 are hidden on every bind, since this table has only three columns and a
            // view from a wider layout could otherwise still show.
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            tv1.setGravity(Gravity.CENTER);
            tv2.setGravity(Gravity.CENTER);
            tv3.setGravity(Gravity.CENTER);

            // Backgrounds are created once per view, keyed on tv1 having none, so rebinding a
            // recycled row allocates nothing.
            if (tv1.getBackground() == null) {
                tv1.setBackground(DrawableUtils.createDefaultDrawable());
                tv2.setBackground(DrawableUtils.createDefaultDrawable());
                tv3.setBackground(DrawableUtils.createDefaultDrawable());
            }

            // The weights are matched by position, so the first column gets twice the share of
            // each of the other two. For example, with 2, 1 and 1 tv1 takes half the row.
            applyWeights(new View[]{tv1, tv2, tv3}, new int[]{2, 1, 1});
        }
    }
}
