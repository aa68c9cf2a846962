/*
 * Runnable that sets the given piece-average adapter on a RecyclerView when it runs, so the
 * attachment can be delayed by posting it to the view's message queue.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvgRework;

public final class PieceAvgSetAdapterTask implements Runnable {
    public final RecyclerView recyclerView;
    public final JijianAdapter3ForPieceAvgRework adapter;

    public PieceAvgSetAdapterTask(RecyclerView recyclerView, JijianAdapter3ForPieceAvgRework adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
