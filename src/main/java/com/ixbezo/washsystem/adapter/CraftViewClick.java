package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.listener.Tablizable;

// 项点击：回调 pageListener，传入 item 及 listener 在列表中的位置。
public final class CraftViewClick implements View.OnClickListener {
    public final CraftViewAdapterNew adapter;
    public final CraftTodoItemData item;
    public final Tablizable listener;

    public CraftViewClick(CraftViewAdapterNew adapter, CraftTodoItemData item, Tablizable listener) {
        this.adapter = adapter;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        CraftViewAdapterNew owner = adapter;
        com.ixbezo.washsystem.ui.CraftViewPageNew.TodoItemListener pageListener = owner.pageListener;
        if (pageListener != null) {
            // The position is found from the separate Tablizable row object rather than from item;
            // if that row is absent from the data the page receives -1.
            int index = owner.getData().indexOf(listener);
            pageListener.onItemClick(item, index);
        }
    }
}
