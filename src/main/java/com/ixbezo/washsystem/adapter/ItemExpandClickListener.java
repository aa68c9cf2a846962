package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseItemExt;

/**
 * Click listener that shows or hides an item's detail in DriverReceivedGroupAdapter by flipping
 * the item's isShow flag.
 */
public final class ItemExpandClickListener implements View.OnClickListener {
    public final DriverReceivedGroupAdapter adapter;
    public final BaseItemExt item;

    public ItemExpandClickListener(DriverReceivedGroupAdapter adapter, BaseItemExt item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.isShow ^= true;
        // The whole list is rebound so the row picks up the new isShow value.
        adapter.notifyDataSetChanged();
    }
}
