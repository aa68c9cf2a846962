/*
 * Deferred task that installs a MakeOrderSelectAdapter on a RecyclerView and connects the
 * adapter's search to a text field; StyleItemSelectListener posts it with a 300 ms delay after
 * building the sub category dialog.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

public final class AttachHolderAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final MakeOrderSelectAdapter adapter;
    public final EditText searchEdit;
    public AttachHolderAdapterRunnable(
            RecyclerView recyclerView,
            MakeOrderSelectAdapter adapter,
            EditText searchEdit
    ) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.searchEdit = searchEdit;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // The adapter is handled through its BaseSearchableOriginalAdapter type, which supplies
        // attachSearch.
        BaseSearchableOriginalAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        adapter.attachSearch(searchEdit);
    }
}
