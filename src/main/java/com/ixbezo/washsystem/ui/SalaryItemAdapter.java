/*
 * Binds each JijianSalary2 row into the base adapter's text columns: craft name, quantity, unit
 * price and amount, each at 15sp and aligned left and centered vertically. Unit price and amount
 * go through StringUtils.formatFixed with 3 as the precision argument. The time and status columns
 * are hidden on every row. Rows report themselves complete and not selectable.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.JijianSalary2;

import java.util.List;

import app.util2.StringUtils;

public final class SalaryItemAdapter extends BaseRawObjectListAdapter<JijianSalary2> {

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    public final boolean showIndex() {
        return false;
    }

    @Override
    public final void resetTextColors(TextView sTextView, TextView tTextView, TextView fTextView, TextView sixTextView, TextView serialTextView) {
        setWeights(new View[]{sTextView, tTextView, fTextView, sixTextView, serialTextView}, new int[]{});
        sTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        fTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        sixTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public SalaryItemAdapter(int layoutResId, List data, Context context, ViewGroup group) {
        super(layoutResId, data, context, group);
    }

    @Override
    public final void convertItem(JijianSalary2 object, TextView nameText, TextView quantityText, TextView unitPriceText, TextView amountText, TextView time, TextView status) {
        // The row shows the craft name, not its code.
        nameText.setText(object.CraftCodeName);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Quantity is shown as the raw field value, with no fixed decimal formatting.
        quantityText.setText(String.valueOf(object.Quantity));
        quantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        quantityText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        unitPriceText.setText(StringUtils.formatFixed(object.UnitPrice, 3));
        unitPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        unitPriceText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        amountText.setText(StringUtils.formatFixed(object.amount, 3));
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        amountText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Time and status are hidden, but time is still passed to setWeights below along with the
        // four data columns.
        time.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
        setWeights(new View[]{nameText, quantityText, unitPriceText, amountText, time}, new int[]{});
    }

    public final int[] getColumnWeights() {
        return new int[]{};
    }
}
