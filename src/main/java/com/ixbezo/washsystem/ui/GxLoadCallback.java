package com.ixbezo.washsystem.ui;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.boss.NewGxBean;

import java.util.ArrayList;

public final class GxLoadCallback implements HttpRequester.DataCallback {
    public final CraftTodoItemData todoItem;
    /**
     * Position captured at toggle time and used unchanged for the redraw.
     */
    public final int position;
    public final GetToDoCraftPage1New.TodoActionListener owner;

    public GxLoadCallback(GetToDoCraftPage1New.TodoActionListener owner, CraftTodoItemData todoItem, int position) {
        this.owner=owner;
        this.todoItem = todoItem;
        this.position = position;
    }

    @Override
    public void onError(Exception paramException) {
    }

    @Override
    public void onFinish() {
        this.todoItem.toggleState();
        owner.activity.adapter.notifyItemChanged(this.position);
    }

    @Override
    public void onData(Object result) {
        GxData info = (GxData)result;
        // The list is created on first use and cleared before filling, so a repeated load replaces
        // the old entries instead of appending; a null reply or null gx leaves it empty.
        if (this.todoItem.gx == null) {
            this.todoItem.gx = new ArrayList<NewGxBean>();
        }
        this.todoItem.gx.clear();
        if (info != null && info.gx != null) {
            this.todoItem.gx.addAll(info.gx);
            for (NewGxBean bean : this.todoItem.gx) {
                bean.chain();
            }
        }
        this.todoItem.toggleState();
        owner.activity.adapter.notifyItemChanged(this.position);
    }
}
