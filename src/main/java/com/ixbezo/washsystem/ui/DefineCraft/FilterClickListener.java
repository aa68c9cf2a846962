/*
 * Handles a selection change in the craft filter list. It puts the chosen item's text into the
 * filter tag view, or clears the view when the item is now deselected. It then closes the filter
 * dialog and reloads the craft list through DefineCraftFragment.loadCrafts.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

public final class FilterClickListener implements ListSelectClickListener.SelectChangeListener<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public final DialogBuilder dialog;
    public final DefineCraftFragment page;
    public final TextView tvFilterTag;

    public FilterClickListener(DefineCraftFragment page, TextView tvFilterTag, DialogBuilder dialog) {
        this.page = page;
        this.tvFilterTag = tvFilterTag;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
        TaskCraftInfo.DataEntity.CraftInfoEntity item1 = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
        // A deselected item leaves the tag empty rather than showing its old text.
        if (!item1.isSelected()) {
            this.tvFilterTag.setText("");
        } else {
            this.tvFilterTag.setText(item1.getString());
        }
        // The dialog is closed before the reload starts, so loading runs with the filter list
        // gone.
        this.dialog.dismissDialog();
        DefineCraftFragment.loadCrafts(this.page);
    }
}
