/*
 * Attaches the tag adapter to a RecyclerView and registers a touch listener that passes item
 * selections to TagItemClickListener.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.recyclerview.widget.RecyclerView;

import ui.listener.ListSelectClickListener;

public final class AdapterSetupRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ReworkSetTagAdapter adapter;

    public AdapterSetupRunnable(RecyclerView recyclerView, ReworkSetTagAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
        // The touch listener is added, not swapped in, so it stacks with any listeners already on
        // the view.
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new TagItemClickListener()));
    }
}
