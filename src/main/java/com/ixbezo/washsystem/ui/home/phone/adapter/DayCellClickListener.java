package com.ixbezo.washsystem.ui.home.phone.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.DayViewItem;

/** A tap on a day cell (not the label column) goes to the adapter's DayViewClick, as in home/adapter's DanTrackerHomeAdapter. */
public final class DayCellClickListener implements View.OnClickListener {
    public final DanTrackerHomeAdapter adapter;
    public final DayViewItem item;
    public final boolean beforeMid;

    public DayCellClickListener(DanTrackerHomeAdapter adapter, DayViewItem item, boolean beforeMid) {
        this.adapter = adapter;
        this.item = item;
        this.beforeMid = beforeMid;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dayViewClick != null) {
            adapter.dayViewClick.onDayViewClick(item, beforeMid);
        }
    }
}
