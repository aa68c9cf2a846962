/*
 * Runnable that sets the given adapter on the given RecyclerView when it is run; both are fixed
 * when it is constructed.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;

public final class RecyclerAdapterSetter implements Runnable {
    public final RecyclerView recyclerView;
    public final JijianAdapter3ForPieceAvg adapter;

    public RecyclerAdapterSetter(RecyclerView recyclerView, JijianAdapter3ForPieceAvg adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
    }
}
