/*
 * Selection callback for the craft tag list; it casts the changed item to IdTagEntity, so any
 * other item type throws ClassCastException.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import ui.listener.ListSelectClickListener;

import selectable.SelectableItem;

public final class TagItemClickListener implements ListSelectClickListener.SelectChangeListener<IdTagEntity> {
    @Override
    public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectableItem) {
        IdTagEntity entity = (IdTagEntity) selectableItem;
    }
}
