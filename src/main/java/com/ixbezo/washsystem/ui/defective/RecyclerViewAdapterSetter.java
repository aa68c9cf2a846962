/*
 * Runnable that sets the given MultiTypeItemAdapter2 on the RecyclerView when it runs, so that
 * attaching the adapter can be posted or delayed rather than done in place.
 */
package com.ixbezo.washsystem.ui.defective;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;

public final class RecyclerViewAdapterSetter implements Runnable {

    public final RecyclerView recyclerView;
    public final MultiTypeItemAdapter2 adapter;

    public RecyclerViewAdapterSetter(RecyclerView recyclerView, MultiTypeItemAdapter2 adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
