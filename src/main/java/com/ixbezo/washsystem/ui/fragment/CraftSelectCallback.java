/*
 * Handles a change of selection in the craft list dialog. It copies the first selected craft from
 * productTransfer.craftInfos into productTransfer.endPicker, or clears that field when nothing is
 * selected, and then closes the dialog.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import app.util2.StringUtils;
import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

import java.util.ArrayList;

public final class CraftSelectCallback implements ListSelectClickListener.SelectChangeListener<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public final ProductTransfer productTransfer;
    public final DialogBuilder dialog;

    public CraftSelectCallback(ProductTransfer productTransfer, DialogBuilder dialog) {
        this.productTransfer = productTransfer;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem entity) {
        TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = (TaskCraftInfo.DataEntity.CraftInfoEntity) entity;
        // The selection is read again from the shared list instead of being taken from the entity
        // passed in.
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> list = StringUtils.filterSelected( productTransfer.craftInfos);
        if (StringUtils.isListEmpty(list)) {
            productTransfer.endPicker.setText("");
        } else {
            // Only the first selected craft is shown, even if several are selected.
            TaskCraftInfo.DataEntity.CraftInfoEntity workFlow = list.get(0);
            productTransfer.endPicker.setText(workFlow.getString());
        }
        dialog.dismissDialog();
    }
}
