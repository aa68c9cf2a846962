/*
 * Runnable that attaches a ProductionDetailAdapter to a RecyclerView when run, so the assignment
 * can be handed to code that executes Runnables later.
 */
package com.ixbezo.washsystem.ui.productquery;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ProductionDetailAdapter adapter;

    public SetAdapterRunnable(RecyclerView recyclerView, ProductionDetailAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
