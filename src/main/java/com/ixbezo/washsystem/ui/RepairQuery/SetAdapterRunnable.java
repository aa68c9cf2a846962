/*
 * Runnable that attaches a RepairQueryDetailAdapter to a RecyclerView when run; the detail popup
 * posts it with a 300 ms delay.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import androidx.recyclerview.widget.RecyclerView;

public final class SetAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final RepairQueryDetailAdapter adapter;
    public SetAdapterRunnable(final RecyclerView recyclerView1, final RepairQueryDetailAdapter repairQueryDetailAdapter) {
        recyclerView = recyclerView1;
        adapter = repairQueryDetailAdapter;
    }
    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
