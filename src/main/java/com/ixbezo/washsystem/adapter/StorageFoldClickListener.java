package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.StorageListExpand;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * Click listener that sends a fold click for a storage row to the listener of StorageAdapter,
 * passing the row as a StorageListExpand together with its position.
 */
public final class StorageFoldClickListener implements View.OnClickListener {
    public final StorageAdapter adapter;
    public final Tablizable item;

    public StorageFoldClickListener(StorageAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StorageAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            Tablizable item = this.item;
            // The cast happens only when a listener exists, and it throws if the item is any other
            // kind of Tablizable.
            StorageListExpand expand = (StorageListExpand) item;
            // Looked up at click time; the value is -1 when the item is no longer in the adapter's
            // data.
            int index = adapter.getData().indexOf(item);
            adapter.listener.onFoldClick(expand, index);
        }
    }
}
