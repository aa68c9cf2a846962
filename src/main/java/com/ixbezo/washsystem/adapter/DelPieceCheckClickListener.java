/*
 * Flips one entity's selection when its row is tapped, then updates the adapter's select-all box
 * and this row's own box from the new data, so both reflect the toggle.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.DelPeiceEntity;

public final class DelPieceCheckClickListener implements View.OnClickListener {
    public final DelPieceListAdapter adapter;
    public final DelPeiceEntity entity;
    public final UnClickCheckBox checkBox;

    public DelPieceCheckClickListener(DelPieceListAdapter adapter, DelPeiceEntity entity, UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        DelPeiceEntity entity = this.entity;
        entity.setSelected(!entity.isSelected());
        // Must run after the toggle above so isAllSelected() sees the updated selection. The row
        // box is set from the entity rather than flipped, so it cannot drift from the data.
        adapter.checkBox.setChecked(adapter.isAllSelected());
        checkBox.setChecked(entity.isSelected());
    }
}
