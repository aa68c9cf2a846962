package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;

/**
 * Item-click listener for the nested list of a BaseItemExt in DriverReceivedGroupAdapter. It
 * passes the keyId of the tapped entry, as a string, to the adapter's fragment host.
 */
public final class SentToSfItemClickListener implements AdapterView.OnItemClickListener {
    public final DriverReceivedGroupAdapter adapter;
    public final BaseItemExt item;

    public SentToSfItemClickListener(DriverReceivedGroupAdapter adapter, BaseItemExt item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long k) {
        // The position indexes the item's own list, so that list must be the one backing the
        // nested list view.
        Object listItem = this.item.list.get(position);
        // The cast assumes every nested entry is a SendedToSfGxNewEntity.
        SendedToSfGxNewEntity item = (SendedToSfGxNewEntity) listItem;
        DriverReceivedGroupAdapter.Host host = this.adapter.fragmentHost;
        if (host != null) {
            // Concatenating with "" turns the keyId into its decimal text, so a keyId of 42 is
            // sent as "42".
            host.onItemSelected("" + item.keyId);
        }
    }
}
