package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * 待办工序点击监听器，通知监听者该工序及其所在位置。
 */
public final class GetTodoItemClickListener implements View.OnClickListener {
    public final GetTodoAdapterNew adapter;
    public final CraftTodoItemData todoItem;
    public final Tablizable tablizable;

    public GetTodoItemClickListener(GetTodoAdapterNew adapter, CraftTodoItemData todoItem, Tablizable tablizable) {
        this.adapter = adapter;
        this.todoItem = todoItem;
        this.tablizable = tablizable;
    }

    @Override
    public final void onClick(View view) {
        GetTodoAdapterNew.TodoItemListener listener = adapter.listener;
        if (listener != null) {
            // The position is looked up at click time, so it reflects any later changes to the
            // list. If the row is no longer in the list, indexOf gives -1 and that value is passed
            // on unchanged.
            int adapterPosition = GetTodoAdapterNew.getItems(adapter).indexOf(tablizable);
            listener.onCraftToggled(todoItem, adapterPosition);
        }
    }
}
