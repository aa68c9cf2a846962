/*
 * Binds JijianSalary1 records into the six-cell row of BaseRawObjectListAdapter as a two-column
 * table of employee name and amount. convertItem fills the first two cells at 15sp, left-aligned
 * and vertically centred, and hides the other four. resetTextColors left-aligns the first two
 * header cells. getColumnIds supplies the two header titles. Rows are selectable and clickable but
 * not expandable, and isComplete reports false.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.JijianSalary1;

import java.util.List;

public final class PieceWageAdapter extends BaseRawObjectListAdapter<JijianSalary1> {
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
    public final void convertItem(JijianSalary1 item, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        textView1.setText(item.employeeName);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        // The amount is shown through StringUtils.formatFixed with 3 as its second argument, not
        // as the raw value.
        textView2.setText(StringUtils.formatFixed(item.amount, 3));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Cells 3 to 6 are set to GONE on every bind, not just once, so only the two filled cells
        // take up the row.
        textView3.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
    }

    @Override
    public final void resetTextColors(TextView h1, TextView h2, TextView h3, TextView h4, TextView h5) {
        View[] views = new View[]{h1, h2, h3, h4, h5};
        // All five header cells go through setWeights with an empty weight array. Only the first
        // two are then realigned to match the data cells.
        setWeights(views, new int[]{});
        h1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        h2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public final int[] getColumnIds() {
        // The two titles line up with the two cells that convertItem fills: employee first, then
        // amount.
        return new int[]{R.string.employee, R.string.amount_allowed};
    }

    public final boolean isClickable() {
        return true;
    }

    public PieceWageAdapter(int itemResourceId, List items, Context context, ViewGroup rootContainer) {
        super(itemResourceId, items, context, rootContainer);
    }
}
