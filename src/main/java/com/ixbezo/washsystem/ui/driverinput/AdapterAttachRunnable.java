/*
 * Runnable that installs an item-select adapter on a RecyclerView and then binds a search field to
 * that same adapter, so both steps happen together at whatever moment or delay the runnable is
 * posted with.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.PlaceOrder.ItemSelectAdapter;

public final class AdapterAttachRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final ItemSelectAdapter adapter;
    public final EditText searchEdit;

    public AdapterAttachRunnable(RecyclerView recyclerView, ItemSelectAdapter adapter, EditText searchEdit) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.searchEdit = searchEdit;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.adapter);
        // Search is bound only after the adapter is set on the list, so the field is tied to the
        // adapter the list is now showing.
        this.adapter.attachSearch(this.searchEdit);
    }
}
