/*
 * Flips whether a storage task's receive records or its send records are expanded when its record
 * action row is tapped, then has the adapter redraw that task's child rows.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.RecordActionItem;

public final class RecordExpandClickListener implements View.OnClickListener {
    public final StorageAdapter adapter;
    public final RecordActionItem item;

    public RecordExpandClickListener(StorageAdapter adapter, RecordActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Hosts of any other type are ignored.
        if (item.host instanceof BaseStorageTaskListExpandable) {
            var taskItem = (BaseStorageTaskListExpandable) item.host;
            // isReceive picks which of the two flags flips; the other keeps its state.
            if (item.isReceive) {
                taskItem.recRecordsExpanded = !taskItem.recRecordsExpanded;
            } else {
                taskItem.sendRecordsExpanded = !taskItem.sendRecordsExpanded;
            }
            // The flag flips even for a task that is no longer in the adapter's data, but child
            // rows are refreshed only for a task that is still there.
            if (StorageAdapter.dataOf(adapter).indexOf(taskItem) >= 0) {
                StorageAdapter.refreshExpandedChildren(adapter, taskItem);
            }
        }
    }
}
