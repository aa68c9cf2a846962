/*
 * Click handler for a day-view cell. When the adapter has a listener, it reports the item's
 * ItemIndex as a RawGridModel with sign 1 through onGridClick.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;

public final class DayViewClickListener implements View.OnClickListener {
    public final DayViewItem item;
    public final DayViewListAdapter adapter;

    public DayViewClickListener(DayViewListAdapter adapter, DayViewItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after this handler was created is still
        // used. With no listener, the click is ignored.
        if (adapter.listener != null) {
            RawGridModel gridModel = new RawGridModel();
            gridModel.index = item.ItemIndex;
            gridModel.sign = 1;
            adapter.listener.onGridClick(gridModel);
        }
    }
}
