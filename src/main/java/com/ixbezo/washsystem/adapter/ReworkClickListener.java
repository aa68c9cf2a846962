package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;

import java.util.List;

/**
 * Click listener that reports a rework task and its current position to the listener of
 * NewReworkAdapter.
 */
public final class ReworkClickListener implements View.OnClickListener {
    public final NewReworkAdapter adapter;
    public final ReceiveSendTaskListNew item;

    public ReworkClickListener(NewReworkAdapter adapter, ReceiveSendTaskListNew item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        NewReworkAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            // The position is looked up at click time rather than stored, so it follows later
            // changes to the data.
            List list = adapter.getData();
            ReceiveSendTaskListNew item = this.item;
            // indexOf gives -1 when the item is no longer in the adapter's data, and the listener
            // still receives that value.
            adapter.listener.onItemClick(item, list.indexOf(item));
        }
    }
}
