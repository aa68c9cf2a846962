/*
 * Runnable that sets a JijianAdapter3ForPieceAvg on a RecyclerView when it runs, so a caller can
 * defer attaching the adapter by posting it to the view or to a handler.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;

public final class RecyclerSetJijianAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final JijianAdapter3ForPieceAvg adapter;

    public RecyclerSetJijianAdapterRunnable(RecyclerView recyclerView, JijianAdapter3ForPieceAvg adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
