/*
 * A deferred step that sets a ChipSelectAdapter on a recycler view and attaches the input field of
 * a BrickLinearLayout row as its search input. The row's input field is read only when run
 * executes, not at construction. The adapter is set before attachSearch, so it is already on the
 * recycler view when the input is connected.
 */
package com.ixbezo.washsystem.ui.driverinput;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.ChipSelectAdapter;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SetAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ChipSelectAdapter adapter;
    public final BrickLinearLayout.RowViews rowViews;

    public SetAdapterRunnable(RecyclerView recyclerView, ChipSelectAdapter chipSelectAdapter, BrickLinearLayout.RowViews rowViews) {
        this.recyclerView = recyclerView;
        this.adapter = chipSelectAdapter;
        this.rowViews = rowViews;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        BaseSearchableOriginalAdapter baseSearchableOriginalAdapter = this.adapter;
        recyclerView.setAdapter(baseSearchableOriginalAdapter);
        baseSearchableOriginalAdapter.attachSearch(this.rowViews.input);
    }
}
