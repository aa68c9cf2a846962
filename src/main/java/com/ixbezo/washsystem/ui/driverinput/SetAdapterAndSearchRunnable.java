/*
 * A deferred step that installs a searchable adapter on a recycler view and then attaches the
 * given EditText as its search input. The references are kept until run executes. The adapter is
 * set before attachSearch, so it is already on the recycler view when the input is connected.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ui.MultiTypeItemAdapter2;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

public final class SetAdapterAndSearchRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final BaseSearchableOriginalAdapter adapter;
    public final EditText searchInput;

    public SetAdapterAndSearchRunnable(RecyclerView recyclerView, BaseSearchableOriginalAdapter multiTypeItemAdapter2, EditText editText) {
        this.recyclerView = recyclerView;
        this.adapter = multiTypeItemAdapter2;
        this.searchInput = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        BaseSearchableOriginalAdapter baseSearchableOriginalAdapter = this.adapter;
        recyclerView.setAdapter(baseSearchableOriginalAdapter);
        baseSearchableOriginalAdapter.attachSearch(this.searchInput);
    }
}
