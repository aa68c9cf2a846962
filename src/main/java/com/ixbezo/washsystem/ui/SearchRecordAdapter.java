/*
 * Fills table rows for one of two record kinds, chosen by the constructor. The list-only
 * constructor sets viewType 1 and reads items as SendRecordEntity across four columns. The
 * constructor that takes a context and a parent view sets viewType 0 and reads items as
 * SearchEmployeeEntity across two columns. Columns a kind does not use are hidden, so each row
 * shows only its own fields.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SendRecordEntity;

import app.core.AppUpdater;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import java.util.List;

public final class SearchRecordAdapter extends BaseRawObjectListAdapter {
    /**
     * Fixed when the adapter is built. Any value other than 1 takes the employee branch in
     * convertItem.
     */
    public final int viewType;
    public SearchRecordAdapter(List data) {
        super(data);
        viewType=1;
    }

    public SearchRecordAdapter(List list, Context context, ViewGroup dialogOrPage) {
        super(list, context, dialogOrPage);
        viewType=0;
    }

    @Override
    public final void convertItem(Object item, TextView one, TextView two, TextView three, TextView four, TextView five, TextView six) {

        switch(viewType)
        {
            case 1:
            {
                SendRecordEntity model = (SendRecordEntity) item;
                one.setText(model.SendTime);
                // The numeric fields go through String.valueOf, so setText receives text rather
                // than a number.
                two.setText(String.valueOf(model.RealSend));
                three.setText(String.valueOf(model.Additional));
                four.setText(model.SendName);
                five.setVisibility(View.GONE);
                six.setVisibility(View.GONE);
                // Weights are applied only to the four visible columns, and each of them gets a
                // separate default background drawable.
                setWeights(new View[]{one, two, three, four}, new int[]{});
                one.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                two.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                three.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                four.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
            }
            break;
            default:
            {
                SearchEmployeeEntity employee = ((SearchEmployeeEntity) item);
                one.setText(employee.employeeName);
                // Joining with an empty string turns the quantity into its text form, e.g. 12
                // becomes "12".
                two.setText("" + employee.quantity);
                one.setTextSize(17);
                two.setTextSize(17);
                // A background is set only while the first cell has none, so a reused row keeps
                // the border from its first bind. Both cells in a row share one stroked drawable
                // instance with a 1-width stroke and no corner radius.
                Drawable drawable = one.getBackground();
                if (drawable == null) {
                    GradientDrawable g2 = DrawableUtils.createStrokedDrawable(ColorResolver.getColor(R.color.text_color_when_hint), 1, DeviceInfo2.dpToPx(0), AppUpdater.getContext().getResources().getColor(R.color.dark_gray));
                    one.setBackground(g2);
                    two.setBackground(g2);
                }
                // Only the name and quantity columns stay visible in this mode.
                three.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
                five.setVisibility(View.GONE);
                six.setVisibility(View.GONE);
            }
        }
    }
}
