/*
 * Runnable that, when run, sets the page's averageAdapter on a RecyclerView; the field is read at
 * run time, so an adapter assigned after this task is built is still used.
 */
package com.ixbezo.washsystem.zenterix;

import androidx.recyclerview.widget.RecyclerView;

public final class AverageAdapterSetter implements Runnable {
    public final ZenteRixPage page;
    public final RecyclerView recyclerView;

    public AverageAdapterSetter(ZenteRixPage zenteRixPage, RecyclerView recyclerView) {
        this.page = zenteRixPage;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.page.averageAdapter);
    }
}
