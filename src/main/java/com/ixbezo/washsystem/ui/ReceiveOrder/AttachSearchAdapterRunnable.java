package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

// Same attach-the-search pattern as AttachStyleAdapterRunnable, for the outer style list.
public final class AttachSearchAdapterRunnable implements Runnable {

    public final RecyclerView recycler;
    public final StyleListAdapter adapter;
    public final EditText searchBox;

    public AttachSearchAdapterRunnable(RecyclerView recyclerView, StyleListAdapter adapter, EditText editText) {
        this.recycler = recyclerView;
        this.adapter = adapter;
        this.searchBox = editText;
    }

    // Install the adapter and arm its search against the box.
    @Override
    public final void run() {
        RecyclerView recyclerView = this.recycler;
        BaseSearchableOriginalAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        adapter.attachSearch(searchBox);
    }
}
