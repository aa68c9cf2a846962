/*
 * Turns a tap on a DayViewItem into a grid-click event. On each click it builds a fresh
 * RawGridModel carrying the item's ItemIndex and sign 0, and passes it to the adapter's listener.
 * It does nothing while that listener is null.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

public final class DayViewItemClickListener implements View.OnClickListener {
    public final DayViewListAdapter adapter;
    public final DayViewItem item;

    public DayViewItemClickListener(DayViewListAdapter adapter, DayViewItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            RawGridModel model = new RawGridModel();
            DayViewItem item = this.item;
            model.index = item.ItemIndex;
            model.sign = 0;
            adapter.listener.onGridClick(model);
        }
    }
}
