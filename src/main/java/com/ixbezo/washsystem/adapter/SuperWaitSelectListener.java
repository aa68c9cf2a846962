package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

import java.util.List;

/**
 * Click listener that toggles selection of one entry in SuperWaitDetailAdapter and clears all
 * other entries, so at most one entry stays selected. The whole list is then rebound.
 */
public final class SuperWaitSelectListener implements View.OnClickListener {
    public final SuperWaitDetailAdapter adapter;
    public final ProcessDetailAllEntity item;
    public final int position;

    public SuperWaitSelectListener(SuperWaitDetailAdapter adapter, ProcessDetailAllEntity item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The clicked entry is flipped, so clicking the selected entry again leaves nothing
        // selected.
        this.item.setSelected(!this.item.isSelected());
        List<ProcessDetailAllEntity> dialog = this.adapter.getData();
        int k = this.position;
        int i = dialog.size();
        // keep only the clicked entry selectable
        for (int j = 0; j < i; j++) {
            if (j != k) {
                // With three entries and a click at position 1, entries 0 and 2 are cleared
                // whatever their state, and entry 1 keeps its new value.
                dialog.get(j).setSelected(false);
            }
        }
        // Rebinding every row is needed because the loop may have cleared rows other than the
        // clicked one.
        this.adapter.notifyDataSetChanged();
    }
}
