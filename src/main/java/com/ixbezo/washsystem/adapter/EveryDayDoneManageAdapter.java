/*
 * Binds each row of a four-column table from a Tablizable item. Only TablizeSeletable items get
 * colours, text, a minimum height, bold text and a 12sp size, chosen by their selected flag. Every
 * item, selectable or not, then has its four columns made visible and weighted so that column 1
 * takes the spare width.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TablizeSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

public class EveryDayDoneManageAdapter extends BaseQuickAdapter {

    public EveryDayDoneManageAdapter() {
        // Only the row layout is given here; the data list starts as null and is supplied to the
        // base adapter later.
        super(R.layout.item_every_day_done_manage_paper, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Any item that is not a Tablizable fails this cast with a ClassCastException.
        Tablizable data = (Tablizable) item;
        int itemIndexColor = AppUpdater.getContext().getResources().getColor(R.color.white);

        if (data instanceof TablizeSeletable) {
            TablizeSeletable selectableData = (TablizeSeletable) data;

            // Selection swaps the roles of the theme colours: a selected row uses
            // selectedTextColor as its background and selectedBackground as its text colour, and
            // an unselected row uses normalBackground and textColor.
            int backgroundColor = selectableData.isSelected() ? ThemeValues.selectedTextColor :
                    ThemeValues.normalBackground;
            int textColor = selectableData.isSelected() ? ThemeValues.selectedBackground
                    : ThemeValues.textColor;

            LinearLayout headerRoot = helper.getView(R.id.rowLayout);
            TextView col1TextView = helper.getView(R.id.column1);
            TextView col2TextView = helper.getView(R.id.column2);
            TextView col3TextView = helper.getView(R.id.column3);
            TextView col4TextView = helper.getView(R.id.column4);

            // Each column gets its own filled drawable rather than one shared instance.
            col1TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
            col2TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
            col3TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
            col4TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
            // DeviceInfo2 converts 25dp to pixels, so the minimum row height scales with screen
            // density.
            headerRoot.setMinimumHeight(DeviceInfo2.dpToPx(25));

            helper.setText(R.id.column1, selectableData.getColumn1());
            helper.setText(R.id.column2, selectableData.getColumn2());
            helper.setText(R.id.column3, selectableData.getColumn3());
            helper.setText(R.id.column4, selectableData.getColumn4());

            // The text is drawn with fake bold through the Paint rather than a bold typeface.
            col1TextView.getPaint().setFakeBoldText(true);
            col2TextView.getPaint().setFakeBoldText(true);
            col3TextView.getPaint().setFakeBoldText(true);
            col4TextView.getPaint().setFakeBoldText(true);

            col1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            col2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            col3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            col4TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            helper.setTextColor(R.id.column1, textColor);
            helper.setTextColor(R.id.column2, textColor);
            helper.setTextColor(R.id.column3, textColor);
            helper.setTextColor(R.id.column4, textColor);
        }


        // This block is outside the selectable check, so it also runs for rows that received no
        // text or colours above.
        View[] allViews = {
                helper.getView(R.id.column1),
                helper.getView(R.id.column2),
                helper.getView(R.id.column3),
                helper.getView(R.id.column4)
        };
        // Only weighted children share a LinearLayout's leftover width, so column 1 (weight 2)
        // takes all of it and columns 2–4 (weight 0) keep their declared widths.
        int[] weights = {2, 0, 0, 0};

        for (int i = 0; i < allViews.length; i++) {
            View view = allViews[i];
            int weight = weights[i];
            // Visibility is forced on each bind, so a recycled row that had a column hidden shows
            // it again.
            view.setVisibility(View.VISIBLE);
            // The cast assumes each column sits directly in a LinearLayout; when getLayoutParams
            // returns null, the weight step is skipped for that column.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                // Assigning the params back triggers a new layout pass so the changed weight takes
                // effect.
                view.setLayoutParams(layoutParams);
            }
        }
    }

}
