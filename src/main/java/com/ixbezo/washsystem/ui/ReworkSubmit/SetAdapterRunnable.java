/*
 * Runnable that attaches a piece adapter to a RecyclerView, so the assignment can be posted to run
 * later instead of happening immediately.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public final ReworkSubmitPieceAdapter adapter;

    public SetAdapterRunnable(RecyclerView recyclerView, ReworkSubmitPieceAdapter adapter){
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
