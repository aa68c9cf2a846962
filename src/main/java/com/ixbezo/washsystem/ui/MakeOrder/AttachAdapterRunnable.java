/*
 * Deferred task that installs a searchable list adapter on a RecyclerView and then connects that
 * adapter's search to a text field, so both steps run together when the task is posted for later.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

public final class AttachAdapterRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final MultiTypeItemAdapter2 adapter;
    public final EditText searchEdit;
    public AttachAdapterRunnable(
            RecyclerView recyclerView,
            MultiTypeItemAdapter2 adapter,
            EditText searchEdit
    ) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.searchEdit = searchEdit;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        BaseSearchableOriginalAdapter adapter = this.adapter;
        // The adapter is set first, so the view shows its list before search input is connected to
        // it.
        recyclerView.setAdapter(adapter);
        adapter.attachSearch(searchEdit);
    }
}
