/*
 * Runnable that sets the stored MultiTypeItemAdapter2 on the stored RecyclerView when run
 * executes, and does nothing else.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnableAlt implements Runnable {
    public final RecyclerView recyclerView;
    public final MultiTypeItemAdapter2 adapter;
    public SetAdapterRunnableAlt(RecyclerView recyclerView, MultiTypeItemAdapter2 adapter) {
        this.recyclerView = recyclerView;this.adapter = adapter;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
    }
}
