/*
 * Click listener for a month-view day item that sends the adapter's grid listener a RawGridModel
 * with the item's index and sign 2.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

public final class DayViewItemClickListener3 implements View.OnClickListener {
    public final MonthViewListAdapter adapter;
    public final DayViewItem item;

    public DayViewItemClickListener3(MonthViewListAdapter adapter, DayViewItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MonthViewListAdapter adapter = this.adapter;
        // Nothing is created or sent while the adapter has no grid listener.
        if (adapter.onGridClickListener != null) {
            RawGridModel model = new RawGridModel();
            model.index = item.ItemIndex;
            // Sign 2 separates this click from DayViewCheckClickListener, which reports the same
            // index with sign 3.
            model.sign = 2;
            adapter.onGridClickListener.onGridClick(model);
        }
    }
}
