/*
 * Forwards a tap on a month-view day cell to the adapter's grid listener as a RawGridModel that
 * carries the day's index and sign 0.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

public final class MonthDayClickListener implements View.OnClickListener {
    public final MonthViewListAdapter adapter;
    public final DayViewItem dayItem;

    public MonthDayClickListener(MonthViewListAdapter adapter, DayViewItem dayItem) {
        this.adapter = adapter;
        this.dayItem = dayItem;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set the tap is ignored.
        if (adapter.onGridClickListener != null) {
            RawGridModel model = new RawGridModel();
            model.index = dayItem.ItemIndex;
            // MonthDayReverseClickListener sends the same model with sign 1, so this field is what
            // tells the two taps apart.
            model.sign = 0;
            adapter.onGridClickListener.onGridClick(model);
        }
    }
}
