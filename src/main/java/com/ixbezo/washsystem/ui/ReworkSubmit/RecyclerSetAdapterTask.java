/*
 * Runnable that sets the given employee-choice adapter on a RecyclerView when it runs. The
 * fragment posts it with a 400 ms delay after building the picker dialog, so the list fills in
 * after the dialog appears.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.adapter.ChooseEmpAdapterForDepartedEmps;

public final class RecyclerSetAdapterTask implements Runnable {
    public final RecyclerView recyclerView;
    public final ChooseEmpAdapterForDepartedEmps adapter;

    public RecyclerSetAdapterTask(RecyclerView recyclerView, ChooseEmpAdapterForDepartedEmps adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        recyclerView.setAdapter(adapter);
    }
}
