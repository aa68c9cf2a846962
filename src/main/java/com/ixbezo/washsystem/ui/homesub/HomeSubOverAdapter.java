/*
 * Draws the two-column layout of a home sub over-view table. Primary rows show a NewHomeOver's
 * name and amount in a theme accent colour at 15sp, with columns three to five hidden. Secondary
 * rows show two centred NewHomeOverTask spans. The constructor mode chooses between the Home4Good
 * and Home3Raw span sets.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.R;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

public final class HomeSubOverAdapter extends HomeSubMultiItemAdapter {
    /**
     * The mode is fixed for the adapter's lifetime. 0 selects the Home4Good spans for secondary
     * rows, and any other value selects Home3Raw.
     */
    public final int mode;
    public HomeSubOverAdapter(List<Tablizable> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public final void applyPrimaryStyle(BaseViewHolder helper, Tablizable item, int position) {
        // Both branches do the same work, so the mode has no effect on primary rows.
        switch (mode) {
            case 0:
                // Items that are not NewHomeOver are skipped, leaving the recycled row as it was.
                if (item instanceof NewHomeOver) {
                    NewHomeOver overBean = (NewHomeOver) item;
                    helper.setText(R.id.column1, overBean.name);
                    helper.setText(R.id.column2, overBean.getAmtString());
                    // The accent colour is read once and applied to both visible columns.
                    int secondColor = ThemeValues.getDimenAlt(com.ixbezo.washsystem.R.color.color_DDB07A);
                    ((TextView) helper.getView(R.id.column1)).setTextColor(secondColor);
                    ((TextView) helper.getView(R.id.column2)).setTextColor(secondColor);
                    helper.getView(R.id.column1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.column2).setVisibility(View.VISIBLE);
                    // Columns three to five are hidden with GONE, so the two visible cells take
                    // all the row width.
                    helper.getView(R.id.column3).setVisibility(View.GONE);
                    helper.getView(R.id.column4).setVisibility(View.GONE);
                    helper.getView(R.id.column5).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.column1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    ((TextView) helper.getView(R.id.column2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    int smallTextSize = ThemeValues.smallTextSize;
                    helper.setTextColor(R.id.column1, smallTextSize);
                    helper.setTextColor(R.id.column2, smallTextSize);
                }
                break;
            default:
                if (item instanceof NewHomeOver) {
                    NewHomeOver overBean = (NewHomeOver) item;
                    helper.setText(R.id.column1, overBean.name);
                    helper.setText(R.id.column2, overBean.getAmtString());
                    int secondColor = ThemeValues.getDimenAlt(com.ixbezo.washsystem.R.color.color_DDB07A);
                    ((TextView) helper.getView(R.id.column1)).setTextColor(secondColor);
                    ((TextView) helper.getView(R.id.column2)).setTextColor(secondColor);
                    helper.getView(R.id.column1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.column2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.column3).setVisibility(View.GONE);
                    helper.getView(R.id.column4).setVisibility(View.GONE);
                    helper.getView(R.id.column5).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.column1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    ((TextView) helper.getView(R.id.column2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    int smallTextSize = ThemeValues.smallTextSize;
                    helper.setTextColor(R.id.column1, smallTextSize);
                    helper.setTextColor(R.id.column2, smallTextSize);
                }
                break;
        }
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
        // Only NewHomeOverTask items are bound. Other item types leave these views as they were.
        switch (mode) {
            case 0:
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask task = (NewHomeOverTask) item;
                    column1.setText(task.columnSpan1Home4Good());
                    column2.setText(task.columnSpan2Home4Good());
                    // column3 留空
                    column1.setGravity(Gravity.CENTER);
                    column2.setGravity(Gravity.CENTER);
                    // Backgrounds are created only when column1 has none, so a recycled row reuses
                    // the drawables it already has.
                    if (column1.getBackground() == null) {
                        column1.setBackground(DrawableUtils.createDefaultDrawable());
                        column2.setBackground(DrawableUtils.createDefaultDrawable());
                    }
                    // A weight of 0 leaves column3 no share of the spare width, and columns 1 and
                    // 2 split it evenly.
                    applyWeights(new View[]{column1, column2, column3}, new int[]{2, 2, 0});
                }
                break;
            default:
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask task = (NewHomeOverTask) item;
                    // The non-zero mode shows the raw span pair and uses the same layout and
                    // weights as mode 0.
                    column1.setText(task.columnSpan1Home3Raw());
                    column2.setText(task.columnSpan2Home3Raw());
                    column1.setGravity(Gravity.CENTER);
                    column2.setGravity(Gravity.CENTER);
                    if (column1.getBackground() == null) {
                        column1.setBackground(DrawableUtils.createDefaultDrawable());
                        column2.setBackground(DrawableUtils.createDefaultDrawable());
                    }
                    applyWeights(new View[]{column1, column2, column3}, new int[]{2, 2, 0});
                }
                break;
        }
    }
}
