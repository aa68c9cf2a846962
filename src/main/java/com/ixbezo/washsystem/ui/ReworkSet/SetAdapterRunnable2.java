/*
 * Attaches a DraggableCraftAdapter2 to a RecyclerView when run. ReworkConfirmClickListener posts
 * it with a 300 ms delay, so the adapter is set after the reorder dialog is shown.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable2 implements Runnable {
    public final RecyclerView recyclerView;
    public final DraggableCraftAdapter2 adapter;

    public SetAdapterRunnable2(RecyclerView recyclerView, DraggableCraftAdapter2 draggableCraftAdapter2) {
        this.recyclerView = recyclerView;
        this.adapter = draggableCraftAdapter2;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.adapter);
    }
}
