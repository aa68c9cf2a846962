/*
 * Runnable that attaches a prepared ReDanSearchAdapter to a RecyclerView, so the attach can be
 * posted to run later instead of at once.
 */
package com.ixbezo.washsystem.ui.driverinput;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.ReDanSearchAdapter;

public final class SetAdapterRunnable3 implements Runnable {
    public final RecyclerView recyclerView;
    public final ReDanSearchAdapter adapter;

    public SetAdapterRunnable3(RecyclerView recyclerView, ReDanSearchAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.recyclerView.setAdapter(this.adapter);
    }
}
