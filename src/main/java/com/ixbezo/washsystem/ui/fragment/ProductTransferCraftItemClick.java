/*
 * Reacts to a tap in the craft-group popup. The first selected group in productTransfer.taskCrafts
 * sets the start picker text, and its crafts replace craftInfos. When no group is selected, the
 * menu is dismissed and both the start picker and craftInfos are cleared. In both cases the end
 * picker is emptied, every craft info is unselected, the popup closes and the craft picker opens.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import selectable.SelectableItem;
import app.util2.StringUtils;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class ProductTransferCraftItemClick implements ListSelectClickListener.SelectChangeListener<MockTaskCraft> {
    public ProductTransferCraftItemClick(ProductTransfer p0, DialogBuilder p1) {
        productTransfer = p0;
        dialog = p1;
    }
    public final DialogBuilder dialog;
    public final ProductTransfer productTransfer;


    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int pos, SelectableItem item) {
        MockTaskCraft clickedItem = (MockTaskCraft)item;
        // Selection is read from the whole list, not from the tapped item, so when several groups
        // are selected the first one wins.
        ArrayList<MockTaskCraft> list = StringUtils.filterSelected(productTransfer.taskCrafts);
        // The crafts about to be replaced lose their selection first, so the old entries drop any
        // choice made earlier.
        for (int i = 0; i < productTransfer.craftInfos.size(); ++i)
            (productTransfer.craftInfos.get(i)).setSelected(false);
        if (StringUtils.isListEmpty(list)) {
            productTransfer.dismissMenu();
            productTransfer.startPicker.setText("");
            productTransfer.craftInfos.clear();
        }
        else {
            final MockTaskCraft mockTaskCraft2 = list.get(0);
            productTransfer.startPicker.setText(mockTaskCraft2.getString());
            final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts = mockTaskCraft2.crafts;
            productTransfer.craftInfos.clear();
            productTransfer.craftInfos.addAll(crafts);
        }
        productTransfer.endPicker.setText("");
        // This loop runs again after the copy, so the crafts just taken from the group also start
        // unselected.
        for (int j = 0; j < productTransfer.craftInfos.size(); ++j) {
            productTransfer.craftInfos.get(j).setSelected(false);
        }
        // The popup is closed before showCraftPicker, so the craft picker opens in its place.
        dialog.dismissDialog();
        ProductTransfer.showCraftPicker(productTransfer);
    }
}
