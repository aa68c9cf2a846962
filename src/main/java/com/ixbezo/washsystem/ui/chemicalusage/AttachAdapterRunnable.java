/*
 * Attaches a ChemicalUsageDetailAdapter to a RecyclerView when run. ChemicalUsageDetailLoader
 * posts it with postDelayed, so the adapter is set later from the view's message queue.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import androidx.recyclerview.widget.RecyclerView;

public final class AttachAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ChemicalUsageDetailAdapter adapter;

    public AttachAdapterRunnable(RecyclerView recyclerView, ChemicalUsageDetailAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
    }
}
