/*
 * Handles a click on one to-do row by passing that row's tNo to the listener of the
 * GetTodoAdapterNew it was built with. If that adapter has no listener set, the click does
 * nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.CraftTodoItemData;

public final class GetTodoClickListener2 implements View.OnClickListener {
    public final GetTodoAdapterNew adapter;

    public final CraftTodoItemData item;

    public GetTodoClickListener2(GetTodoAdapterNew adapter, CraftTodoItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onNoteChanged(item.tNo);
        }
    }
}
