package com.ixbezo.washsystem.ui.fragment.commu;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Attaches the page's factory adapter to a RecyclerView when run; page.factoryAdapter is read at
 * run time, not when the runnable is created.
 */
public final class SetAdapterRunnable implements Runnable {
    public final SendSavePageImpl page;
    public final RecyclerView recyclerView;
    public SetAdapterRunnable(SendSavePageImpl page, RecyclerView recyclerView) {
        this.page = page;
        this.recyclerView = recyclerView;
    }
    @Override
    public final void run() {
        recyclerView.setAdapter(page.factoryAdapter);
    }
}
