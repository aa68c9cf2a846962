package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.boss.GxFoldBean;

/**
 * Click listener that expands or collapses a GxFoldBean group nested under a storage task. The
 * flag is flipped only when the group's parent is a BaseStorageTaskListExpandable that is still in
 * the adapter's data and currently expanded. The adapter then refreshes that parent's expanded
 * children.
 */
public final class GxFoldClickListener implements View.OnClickListener {
    public final StorageAdapter adapter;
    public final GxFoldBean group;

    public GxFoldClickListener(StorageAdapter adapter, GxFoldBean group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        GxFoldBean group = this.group;
        Object parent = group.parent;
        // Any other kind of parent, including null, makes the click do nothing.
        if (parent instanceof BaseStorageTaskListExpandable) {
            BaseStorageTaskListExpandable expandable = (BaseStorageTaskListExpandable) parent;
            StorageAdapter adapter = this.adapter;
            // only toggle groups of a parent that is shown and expanded
            if (adapter.getData().indexOf(expandable) >= 0 && expandable.isExpanded()) {
                // XOR with true flips the flag, so repeated clicks alternate between expanded and
                // collapsed.
                group.group.expanded ^= true;
                StorageAdapter.refreshExpandedChildren(adapter, expandable);
            }
        }
    }
}
