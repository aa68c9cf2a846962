/*
 * Renders the secondary table row of HomeSubMultiItemAdapter for NewHomeOverTask entries. The row
 * shows three centered columns taken from the entry's Home2Balance span methods and hides the
 * other three. Entries of any other type leave all six columns exactly as they were.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util3.DrawableUtils;

import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

public final class TaskSpanAdapter extends HomeSubMultiItemAdapter {
    public TaskSpanAdapter(List list) {
        super(list);
    }

    @Override
    public final void bindSecondaryRow(Tablizable tablizable, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
        if (tablizable instanceof NewHomeOverTask) {
            NewHomeOverTask sumBean = (NewHomeOverTask) tablizable;
            column1.setText(sumBean.columnSpan1Home2Balance());
            column2.setText(sumBean.columnSpan2Home2Balance());
            column3.setText(sumBean.columnSpan3Home2Balance());
            //只要3栏
            column4.setVisibility(View.GONE);
            column5.setVisibility(View.GONE);
            column6.setVisibility(View.GONE);
            column1.setGravity(Gravity.CENTER);
            column2.setGravity(Gravity.CENTER);
            column3.setGravity(Gravity.CENTER);
            // Only column1 is tested, but all three columns get a background, so a recycled row
            // keeps its drawables instead of creating new ones on every bind.
            if (column1.getBackground() == null) {
                column1.setBackground(DrawableUtils.createDefaultDrawable());
                column2.setBackground(DrawableUtils.createDefaultDrawable());
                column3.setBackground(DrawableUtils.createDefaultDrawable());
            }
            // Weights 2, 1 and 1 are applied to the three visible columns in that order.
            applyWeights(new View[]{column1, column2, column3}, new int[]{2, 1, 1});
        }
    }
}
