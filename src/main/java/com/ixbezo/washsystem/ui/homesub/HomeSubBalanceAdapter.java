/*
 * Lays out the secondary rows of a home sub table as three centred cells, with columns four to six
 * hidden. The mode chosen at construction picks both the text source on NewHomeOverTask and the
 * column weights. Rows whose item is not a NewHomeOverTask are left untouched.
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

public final class HomeSubBalanceAdapter extends HomeSubMultiItemAdapter {
    /**
     * A mode of 0 selects the Home4Balance spans, and any other value selects the
     * ManagerStockFirst spans.
     */
    public final int mode;
    public HomeSubBalanceAdapter(List<Tablizable> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
        switch (mode) {
            case 0:
                // Only NewHomeOverTask items are filled. Any other Tablizable keeps whatever the
                // recycled views last showed.
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask task = (NewHomeOverTask) item;
                    column1.setText(task.columnSpan1Home4Balance());
                    column2.setText(task.columnSpan2Home4Balance());
                    column3.setText(task.columnSpan3Home4Balance());
                    column4.setVisibility(View.GONE);
                    column5.setVisibility(View.GONE);
                    column6.setVisibility(View.GONE);
                    column1.setGravity(Gravity.CENTER);
                    column2.setGravity(Gravity.CENTER);
                    column3.setGravity(Gravity.CENTER);
                    // Only column1 is checked, which relies on the three columns always getting
                    // their backgrounds together. A recycled row that already has one skips making
                    // new drawables.
                    if (column1.getBackground() == null) {
                        column1.setBackground(DrawableUtils.createDefaultDrawable());
                        column2.setBackground(DrawableUtils.createDefaultDrawable());
                        column3.setBackground(DrawableUtils.createDefaultDrawable());
                    }
                    // The weights 20, 12 and 18 split the width out of 50, so column1 gets 40%,
                    // column2 24% and column3 36%.
                    applyWeights(new View[]{column1, column2, column3}, new int[]{20, 12, 18});
                }
                break;
            default:
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask task = (NewHomeOverTask) item;
                    column1.setText(task.columnSpan1ManagerStockFirst());
                    column2.setText(task.columnSpan2ManagerStockFirst());
                    column3.setText(task.columnSpan3ManagerStockFirst());
                    column4.setVisibility(View.GONE);
                    column5.setVisibility(View.GONE);
                    column6.setVisibility(View.GONE);
                    column1.setGravity(Gravity.CENTER);
                    column2.setGravity(Gravity.CENTER);
                    column3.setGravity(Gravity.CENTER);
                    if (column1.getBackground() == null) {
                        column1.setBackground(DrawableUtils.createDefaultDrawable());
                        column2.setBackground(DrawableUtils.createDefaultDrawable());
                        column3.setBackground(DrawableUtils.createDefaultDrawable());
                    }
                    // The weights 2, 1 and 1 give column1 half the width and each of the other two
                    // a quarter.
                    applyWeights(new View[]{column1, column2, column3}, new int[]{2, 1, 1});
                }
                break;
        }
    }
}
