package com.ixbezo.washsystem.ui.RepairInput.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ChangeColorInputItem;

// The row's delete label: takes the repair row out of the list.
public final class RepairOldClickListener implements View.OnClickListener {
    public final RepairInputAdapter adapter;
    public final ChangeColorInputItem item;

    public RepairOldClickListener(RepairInputAdapter adapter, ChangeColorInputItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.getData().remove(item);
        adapter.notifyDataSetChanged();
    }
}
