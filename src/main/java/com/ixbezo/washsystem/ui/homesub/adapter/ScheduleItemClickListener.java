/*
 * Click listener that toggles the Toggleable stored as the clicked view's tag, then redraws the
 * whole list.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Toggleable;

public final class ScheduleItemClickListener implements View.OnClickListener {
    public final HomeSubInfoGetManagerHomeScheduleListAdapter adapter;

    public ScheduleItemClickListener(HomeSubInfoGetManagerHomeScheduleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be a Toggleable. Another type fails this cast, and a null tag fails at
        // toggleState.
        Toggleable item = (Toggleable) v.getTag();
        item.toggleState();
        adapter.notifyDataSetChanged();
    }
}
