/*
 * Runnable that attaches the given MakeOrderSelectAdapter to the given RecyclerView when run, so
 * the attach happens whenever the caller runs or posts it.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable2 implements Runnable {
    public final MakeOrderSelectAdapter adapter;

    public final RecyclerView recyclerView;

    public SetAdapterRunnable2(RecyclerView recyclerView, MakeOrderSelectAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.adapter);
    }
}
