/*
 * Selection-change listener for IdTagEntity lists. Its handler is empty, so the touch listener can
 * be attached without any response to a change.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

public final class ItemClickCallback implements ListSelectClickListener.SelectChangeListener<IdTagEntity> {
    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
        //nothing to do
    }
}
