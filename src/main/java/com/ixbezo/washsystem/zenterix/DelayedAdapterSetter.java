/*
 * Runnable that sets a given per-piece average adapter on a RecyclerView when run, so the attach
 * can be posted to happen later.
 */
package com.ixbezo.washsystem.zenterix;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;

public final class DelayedAdapterSetter implements Runnable {
    public final RecyclerView recyclerView;
    public final JijianAdapter3ForPieceAvg adapter;

    public DelayedAdapterSetter(RecyclerView recyclerView, JijianAdapter3ForPieceAvg jijianAdapter3ForPieceAvg) {
        this.recyclerView = recyclerView;
        this.adapter = jijianAdapter3ForPieceAvg;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.adapter);
    }
}
