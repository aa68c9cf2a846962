/*
 * Runnable that attaches an EmployeeGridAdapter to a RecyclerView when run; it is posted with a
 * delay when the quantity dialog opens.
 */
package com.ixbezo.washsystem.zenterix;

import androidx.recyclerview.widget.RecyclerView;

public final class DelayedGridAdapterSetter implements Runnable {
    public final RecyclerView recyclerView;
    public final EmployeeGridAdapter adapter;

    public DelayedGridAdapterSetter(RecyclerView recyclerView, EmployeeGridAdapter employeeGridAdapter) {
        this.recyclerView = recyclerView;
        this.adapter = employeeGridAdapter;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.adapter);
    }
}
