/*
 * Forwards a tap on a month-view day cell to the adapter's grid listener as a RawGridModel that
 * carries the day's index and sign 1.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

public final class MonthDayReverseClickListener implements View.OnClickListener {
    public final MonthViewListAdapter adapter;
    public final DayViewItem dayItem;

    public MonthDayReverseClickListener(MonthViewListAdapter adapter, DayViewItem dayItem) {
        this.adapter = adapter;
        this.dayItem = dayItem;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set the tap is ignored.
        if (adapter.onGridClickListener != null) {
            RawGridModel model = new RawGridModel();
            model.index = dayItem.ItemIndex;
            // MonthDayClickListener sends the same model with sign 0, so this field is what tells
            // the two taps apart.
            model.sign = 1;
            adapter.onGridClickListener.onGridClick(model);
        }
    }
}
