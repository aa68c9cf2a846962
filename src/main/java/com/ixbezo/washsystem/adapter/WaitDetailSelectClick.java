/*
 * Gives WaitDetailAdapter rows single selection: the tapped entity toggles, every other entry is
 * cleared, and the whole list is rebound.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;

import java.util.List;

// 切换当前项的选中状态，并取消其余项的选中。
public final class WaitDetailSelectClick implements View.OnClickListener {
    public final WaitDetailAdapter adapter;
    public final ProcessDetailAllEntity entity;
    public final int position;

    public WaitDetailSelectClick(WaitDetailAdapter adapter, ProcessDetailAllEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked entity toggles rather than being forced on, so a second tap deselects it and
        // leaves no row selected.
        entity.setSelected(!entity.isSelected());
        List<ProcessDetailAllEntity> entries = adapter.getData();
        for (int i = 0; i < entries.size(); i++) {
            // Skipping by the bind-time position assumes the entity still sits there; for example,
            // with three rows and position 1, rows 0 and 2 are cleared.
            if (i != position) {
                entries.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
