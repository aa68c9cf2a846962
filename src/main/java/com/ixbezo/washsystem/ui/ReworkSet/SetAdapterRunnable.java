/*
 * Wraps setting an adapter on a recycler view as a Runnable, so the attach can be queued and run
 * later instead of right away.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable implements Runnable{
    public final RecyclerView recyclerView;
    public final ReworkCraftAdapter adapter;

    public SetAdapterRunnable(RecyclerView recyclerView, ReworkCraftAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
    }
}
