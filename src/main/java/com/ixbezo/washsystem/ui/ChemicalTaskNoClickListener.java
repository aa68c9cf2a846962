/*
 * Reacts to a new selection in a list of task numbers by putting the selected entry's gx list into
 * the page's task items and redrawing the task adapter.
 */
package com.ixbezo.washsystem.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

public final class ChemicalTaskNoClickListener implements ListSelectClickListener.SelectChangeListener<ChemicalTaskNo> {
    public final ChemicalSearchPage page;

    public ChemicalTaskNoClickListener(ChemicalSearchPage chemicalSearchPage) {
        this.page = chemicalSearchPage;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, SelectableItem selectableItem) {
        ChemicalTaskNo chemicalTaskNo = (ChemicalTaskNo) selectableItem;
        // Clearing first makes this a replace, not an append; the list is changed in place, so the
        // adapter needs notifyDataSetChanged to redraw.
        this.page.taskItems.clear();
        this.page.taskItems.addAll(chemicalTaskNo.gx);
        this.page.taskAdapter.notifyDataSetChanged();
    }
}
