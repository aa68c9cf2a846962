package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * 待办项点击监听器。
 */
public final class GetTodoClickListener implements View.OnClickListener {
    public final GetTodoAdapterNew adapter;
    public final Tablizable tablizable;

    public GetTodoClickListener(GetTodoAdapterNew adapter, Tablizable tablizable) {
        this.adapter = adapter;
        this.tablizable = tablizable;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read per click. A null listener makes the click a no-op rather than an
        // error.
        GetTodoAdapterNew.TodoItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(tablizable);
        }
    }
}
