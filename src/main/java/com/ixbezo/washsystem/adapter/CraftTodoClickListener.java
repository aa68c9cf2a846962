/*
 * Click handler for one CraftTodoItemData row that forwards the item, with 0 as the second
 * argument, to the adapter's pageListener. The listener is read on each click, so one assigned
 * after binding still gets the call; while it is null, nothing happens.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.CraftTodoItemData;

public final class CraftTodoClickListener implements View.OnClickListener {
    public final CraftViewAdapterNew adapter;
    public final CraftTodoItemData todoItem;

    public CraftTodoClickListener(CraftViewAdapterNew adapter, CraftTodoItemData todoItem) {
        this.adapter = adapter;
        this.todoItem = todoItem;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.pageListener != null) {
            CraftTodoItemData item = this.todoItem;
            adapter.pageListener.onItemClick(item, 0);
        }
    }
}
