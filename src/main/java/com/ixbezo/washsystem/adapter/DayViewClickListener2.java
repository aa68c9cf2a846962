/*
 * Click handler for one day-view item that reports the tap to the adapter's listener. It builds a
 * new RawGridModel carrying the item's index and sign 3, and passes it to onGridClick. When the
 * adapter has no listener, the click is ignored.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

public final class DayViewClickListener2 implements View.OnClickListener {
    public final DayViewListAdapter adapter;
    public final DayViewItem item;

    public DayViewClickListener2(DayViewListAdapter adapterVar, DayViewItem itemVar) {
        this.adapter = adapterVar;
        this.item = itemVar;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            RawGridModel model = new RawGridModel();
            model.index = item.ItemIndex;
            model.sign = 3;
            adapter.listener.onGridClick(model);
        }
    }
}
