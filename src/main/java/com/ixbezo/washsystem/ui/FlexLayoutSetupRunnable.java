/*
 * When run, gives the recycler view a FlexboxLayoutManager, so items are laid out along rows that
 * wrap instead of in a single vertical list.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexLayoutSetupRunnable implements Runnable {
    public final PartRulePage page;
    public final RecyclerView recyclerView;

    public FlexLayoutSetupRunnable(PartRulePage partRulePage, RecyclerView recyclerView2) {
        this.page = partRulePage;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void run() {
        // The page itself is passed as the Context for the layout manager.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.page);
        this.recyclerView.setLayoutManager(flexboxLayoutManager);
    }
}
