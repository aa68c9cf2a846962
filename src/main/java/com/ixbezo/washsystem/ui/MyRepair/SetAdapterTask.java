/*
 * Posted by RepairDetailCallback on the detail RecyclerView with a 300 ms delay. When it runs on
 * the main thread, it attaches the detail adapter to that RecyclerView.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterTask implements Runnable {
    public final RecyclerView recyclerView;
    public final RepairDetailAdapter adapter;

    public SetAdapterTask(RecyclerView recyclerView, RepairDetailAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
