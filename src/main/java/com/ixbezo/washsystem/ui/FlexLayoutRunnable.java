/*
 * Sets a FlexboxLayoutManager on the given RecyclerView when run, so its items flow and wrap
 * across rows using the rule page as context.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexLayoutRunnable implements Runnable {
    public final PartRulePage page;
    public final RecyclerView recyclerView;

    public FlexLayoutRunnable(PartRulePage page, RecyclerView recyclerView) {
        this.page = page;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(page);
        recyclerView.setLayoutManager(flexboxLayoutManager);
    }
}
