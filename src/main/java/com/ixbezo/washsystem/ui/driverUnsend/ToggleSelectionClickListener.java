/*
 * Row click handler that flips the selected flag of its entity, redraws the fragment's list
 * adapter and then refreshes the fragment's empty-state view.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import android.view.View;

import com.ixbezo.washsystem.entity.UnsendEntity;

public final class ToggleSelectionClickListener implements View.OnClickListener {
    public final UnsendEntity entity;
    public final DriverUnsendListAdapter adapter;

    public ToggleSelectionClickListener(DriverUnsendListAdapter driverUnsendListAdapter, UnsendEntity unsendEntity) {
        this.adapter = driverUnsendListAdapter;
        this.entity = unsendEntity;
    }

    @Override
    public void onClick(View view) {
        DriverUnsendListAdapter driverUnsendListAdapter = this.adapter;
        UnsendEntity unsendEntity = this.entity;
        DriverUnSendFragment driverUnSendFragment = driverUnsendListAdapter.fragment;
        // With a null entity nothing is toggled or redrawn, but updateEmptyState still runs
        // because it sits outside this check.
        if (unsendEntity != null) {
            unsendEntity.setSelected(!unsendEntity.isSelected());
            driverUnSendFragment.adapter.notifyDataSetChanged();
        }
        driverUnSendFragment.updateEmptyState();
    }
}
