/*
 * Fills a recycler view when run: it sets the tag adapter, then adds a touch listener that passes
 * selection changes to an ItemClickCallback.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.recyclerview.widget.RecyclerView;

import ui.listener.ListSelectClickListener;

public final class AttachAdapterRunnable implements Runnable {

    public final RecyclerView recyclerView;
    public final MultiModeTagAdapter adapter;

    public AttachAdapterRunnable(RecyclerView recyclerView, MultiModeTagAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setAdapter(adapter);
        // ItemClickCallback's handler is empty, so a selection change leads to no further step
        // here.
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new ItemClickCallback()));
    }
}
