/*
 * Deferred task that installs a sub-style adapter on its RecyclerView and then binds that
 * adapter's search to an EditText. StyleItemClickListener posts it with a 300 ms delay after
 * building the sub-style side dialog.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.SelectableItemAdapter;

// Attach the sub-style level's own search box onto its own adapter.
public final class AttachStyleAdapterRunnable implements Runnable {

    public final RecyclerView recycler;
    public final SelectableItemAdapter adapter;
    public final EditText searchBox;

    public AttachStyleAdapterRunnable(RecyclerView recyclerView, SelectableItemAdapter adapter, EditText editText) {
        this.recycler = recyclerView;
        this.adapter = adapter;
        this.searchBox = editText;
    }

    @Override
    public final void run() {
        this.recycler.setAdapter(this.adapter);
        this.adapter.attachSearch(this.searchBox);
    }
}
