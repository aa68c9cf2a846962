/*
 * Runnable that attaches a ReworkGxAdapter to a RecyclerView when run; ConfirmAverageClickListener
 * posts it with a 300 ms delay to fill the sheet's list.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSetAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ReworkGxAdapter adapter;

    public RecyclerSetAdapterRunnable(RecyclerView recyclerView, ReworkGxAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
