package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * Click listener for sub-views inside a StorageAdapterExpandable row. It forwards both the row
 * item and the view that was clicked to the adapter's item sub-click handler.
 */
public final class StorageSubViewClickListener implements View.OnClickListener {
    public final StorageAdapterExpandable adapter;
    public final Tablizable item;

    public StorageSubViewClickListener(StorageAdapterExpandable adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeItemSubClick itemClick = adapter.itemSubClick;
        if (itemClick != null) {
            // Passing the clicked view lets a single handler tell several sub-views of the same
            // row apart.
            itemClick.subViewClickClick(item, view);
        }
    }
}
