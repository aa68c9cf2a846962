package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;

/**
 * Click listener that passes a storage task's number to the listener of StorageAdapter when the
 * task number is tapped.
 */
public final class StorageTaskNoClickListener implements View.OnClickListener {
    public final StorageAdapter adapter;
    public final BaseStorageTaskListExpandable item;

    public StorageTaskNoClickListener(StorageAdapter adapter, BaseStorageTaskListExpandable baseStorageTaskListExpandable) {
        this.adapter = adapter;
        this.item = baseStorageTaskListExpandable;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // Only tNo is sent, so the receiver gets no row object or position.
            adapter.listener.onTaskNoClick(item.tNo);
        }
    }
}
