/*
 * Row click handler that removes its entity from the adapter's data list and redraws the whole
 * list.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;

/** Removes one defective row from the list it is shown in. */
public final class DefectiveRemoveClickListener implements View.OnClickListener {
    public final DefectiveInputByDanAdapter adapter;
    public final DefectiveInputByDanEntity entity;

    public DefectiveRemoveClickListener(DefectiveInputByDanAdapter adapter, DefectiveInputByDanEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Removing by object, not by index, still works after earlier rows are removed and the
        // positions shift.
        adapter.getData().remove(entity);
        adapter.notifyDataSetChanged();
    }
}
