/*
 * Passes a selection callback to the base SearchableSelectClickListener for VelnedorTask rows and
 * gives long-click an empty body, so a long press on a row does nothing here.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import ui.listener.SearchableSelectClickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;

public final class ItemTouchListener extends SearchableSelectClickListener<VelnedorTask> {
    public ItemTouchListener(SearchableSelectClickListener.OnSearchItemSelectedListener outListener) {
        super(outListener);
    }

    @Override
    public final void onItemLongClick(BaseQuickAdapter adapter, View view, int posi) {
    }
}
