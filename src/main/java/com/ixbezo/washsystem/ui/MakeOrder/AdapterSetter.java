/*
 * Wraps one RecyclerView and one MultiTypeItemAdapter2 in a Runnable, so attaching the adapter can
 * be handed off and run later, for example posted to a Handler.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;

public final class AdapterSetter implements Runnable {
    public final RecyclerView recyclerView;

    public final MultiTypeItemAdapter2 adapter;

    public AdapterSetter(RecyclerView recyclerView, MultiTypeItemAdapter2 adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
