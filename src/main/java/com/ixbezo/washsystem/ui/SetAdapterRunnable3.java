/*
 * Runnable that attaches the given MultiTypeItemAdapter2 to the given RecyclerView when run.
 * Building it has no effect until run is called.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable3 implements Runnable {
    public final RecyclerView recyclerView;
    public final MultiTypeItemAdapter2 adapter;
    public SetAdapterRunnable3(RecyclerView recyclerView, MultiTypeItemAdapter2 adapter) {
        this.recyclerView = recyclerView;this.adapter = adapter;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
    }
}
