/*
 * Row click listener that toggles a finish-list item in its adapter. A collapsed item is expanded
 * and an expanded one is collapsed, at the item's current position.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;

public final class FinishItemClickListener implements View.OnClickListener {
    public final HomeSubInfoGetManagerHome_FinishListAdapter adapter;
    public final GetManagerHome_FinishListitem item;

    public FinishItemClickListener(HomeSubInfoGetManagerHome_FinishListAdapter adapter, GetManagerHome_FinishListitem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // indexOf runs on every click, matching by equals. It returns the first equal item's
        // position, or -1 if the item was removed.
        int position = HomeSubInfoGetManagerHome_FinishListAdapter.getAdapterData(adapter).indexOf(item);
        if (item.isExpanded()) {
            adapter.collapse(position);
        } else {
            adapter.expand(position);
        }
    }
}
