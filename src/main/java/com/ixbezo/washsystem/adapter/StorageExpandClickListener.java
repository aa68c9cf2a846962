package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

/**
 * Click listener for a storage task row. If StorageAdapter has a listener, the click goes to that
 * listener together with the item's position. Otherwise the adapter expands or collapses the row
 * itself.
 */
public final class StorageExpandClickListener implements View.OnClickListener {
    public final StorageAdapter adapter;
    public final BaseStorageTaskListExpandable item;

    public StorageExpandClickListener(StorageAdapter adapter, BaseStorageTaskListExpandable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StorageAdapter adapter = this.adapter;
        BaseStorageTaskListExpandable item = this.item;
        if (adapter.listener != null) {
            // The return keeps the listener path from also toggling the row.
            adapter.listener.onItemClick(item, adapter.getData().indexOf(item));
            return;
        }
        // without a listener the adapter expands or collapses the item itself
        adapter.toggleExpand(adapter.getData().indexOf(item), item.isExpanded());
    }
}
