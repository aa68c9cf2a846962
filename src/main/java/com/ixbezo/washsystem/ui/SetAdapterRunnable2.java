/*
 * Runnable that attaches the given SelectableItemAdapter to the given RecyclerView when it runs.
 * Both are fixed at construction, so the attach happens whenever and wherever the runnable is
 * executed.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable2 implements Runnable {
    public final RecyclerView recyclerView;
    public final com.ixbezo.washsystem.ui.MakeOrder.SelectableItemAdapter adapter;

    public SetAdapterRunnable2(RecyclerView recyclerView, com.ixbezo.washsystem.ui.MakeOrder.SelectableItemAdapter adapter ) {
        this.recyclerView = recyclerView;
        this.adapter =     adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
