/*
 * Runnable that attaches page.tagAdapter to a RecyclerView and registers single-select touch
 * handling that reports to ResultItemClickCallback.
 */
package com.ixbezo.washsystem.ui.productquery;

import androidx.recyclerview.widget.RecyclerView;

import ui.listener.SingleSelectClickListener;

public final class ResultListSetupRunnable implements Runnable {
    public final ProductionQueryManagerPage page;
    public final RecyclerView recyclerView;

    public ResultListSetupRunnable(ProductionQueryManagerPage page, RecyclerView recyclerView) {
        this.page = page;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(page.tagAdapter);
        // Each run adds another touch listener, so running it twice on the same view registers two
        // of them.
        recyclerView.addOnItemTouchListener(new SingleSelectClickListener<>(new ResultItemClickCallback()));
    }
}
