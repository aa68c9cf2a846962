/*
 * Binds one CraftOverTaskListModel row to the adapter's outward listener, forwarding the model and
 * the clicked view when a sub-view is tapped.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import com.ixbezo.washsystem.ui.CraftOverTaskSubClickListener;

// 将含 model 的点击转发给外部 CraftOverTaskSubClickListener。
public final class CompleteDetailSubViewClick implements View.OnClickListener {
    public final CompleteDetailAdapterNew adapter;
    public final CraftOverTaskListModel item;

    public CompleteDetailSubViewClick(CompleteDetailAdapterNew adapter, CraftOverTaskListModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click, so the adapter's current listener is used; with none set nothing
        // happens.
        CraftOverTaskSubClickListener listener = adapter.listener;
        if (listener != null) {
            listener.subViewClickClick(item, v);
        }
    }
}
