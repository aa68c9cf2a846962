package com.ixbezo.washsystem.ui.ReworkSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import ui.listener.ListSelectClickListener;

public final class TagItemClickListener implements ListSelectClickListener.SelectChangeListener<IdTagEntity> {
    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, IdTagEntity item) {
        // Nothing to do on selection change.
    }
}
