/*
 * Runnable that sets the style adapter on the grid RecyclerView; StyleSelectCallback posts it with
 * a 300 ms delay instead of attaching the adapter while it builds the popup.
 */
package com.ixbezo.washsystem.ui.defective;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;

public final class StyleGridAdapterSetter implements Runnable {

    public final RecyclerView recyclerView;
    public final MakeOrderSelectAdapter adapter;

    public StyleGridAdapterSetter(RecyclerView recyclerView, MakeOrderSelectAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
