/*
 * Passes a click on a row's view to the pageAdapter of its GetTodoAdapterNewByReceive, together
 * with the row's Tablizable item and the clicked view. The field is read at click time, and a null
 * value makes the click do nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.TodoCraftSubClickListener;

public final class TodoReceiveClickListener implements View.OnClickListener {
    public final GetTodoAdapterNewByReceive adapter;
    public final Tablizable item;

    public TodoReceiveClickListener(GetTodoAdapterNewByReceive adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        TodoCraftSubClickListener listener = this.adapter.pageAdapter;
        if (listener != null) {
            listener.subViewClickClick(this.item, view);
        }
    }
}
