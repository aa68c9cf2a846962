/*
 * Click handler for a scan-to-submit row. It flips the entity's selected flag, redraws the adapter
 * and tells the adapter's selection listener, so the page can refresh its buttons.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

/**
 * 切换 item 的选中状态。
 */
public final class ItemClickListener implements View.OnClickListener {

    public final ScanToAdapter adapter;
    public final ProcessDetailAllEntity entity;

    public ItemClickListener(ScanToAdapter adapter, ProcessDetailAllEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // Rows that disallow interaction ignore the click, so their selection cannot change here.
        if (entity.isAllowerUserInteract()) {
            entity.setSelected(!entity.isSelected());
            // A full refresh binds the rows again, which reapplies the select icon, the colors and
            // the bold name.
            adapter.notifyDataSetChanged();
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged();
            }
        }
    }
}
