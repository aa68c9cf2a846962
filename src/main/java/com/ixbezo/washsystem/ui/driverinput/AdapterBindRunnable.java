/*
 * Runnable that, when run, first installs the held adapter on the RecyclerView and then hands the
 * search EditText to the adapter's attachSearch, so search is wired only after the adapter is
 * attached.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;

public final class AdapterBindRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final MultiTypeItemAdapter2 adapter;
    public final EditText searchEdit;

    public AdapterBindRunnable(RecyclerView recyclerView, MultiTypeItemAdapter2 adapter, EditText searchEdit) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.searchEdit = searchEdit;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(adapter);
        adapter.attachSearch(searchEdit);
    }
}
