/*
 * Chooser provider for picking a MockTaskCraft on a DelPieceListFragment, shown in a three-column
 * grid. applySelection first clears the selected flag of every current craft. An empty choice then
 * resets the owner's hint and craft list; otherwise the chosen craft is stored and its crafts are
 * copied into the owner's list. Finally, an empty list triggers a task-craft request, and a
 * non-empty one opens the end-date picker.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.ArrayList;

public final class CraftSelectPage2 extends ChooseDialog.ChooseProvider<MockTaskCraft> {
    public final DelPieceListFragment owner;

    public CraftSelectPage2(DelPieceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(owner.getcontext(), 3);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt createAdapter() {
        return new CraftSelectAdapter(owner.mockTaskCrafts);
    }

    @Override
    public String getTitle() {
        return owner.getResources().getString(2131952185);
    }

    @Override
    public void onItemSelected(SelectableItem2 item) {
        MockTaskCraft mockTaskCraft = (MockTaskCraft) item;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void applySelection(ArrayList items) {
        // Unselects the previous entries before the list is cleared or replaced, so no stale flags
        // remain on them.
        for (int i = 0; i < owner.craftInfos.size(); i++) {
            owner.craftInfos.get(i).setSelected(false);
        }
        if (StringUtils.isListEmpty(items)) {
            owner.dismissMenu();
            owner.hintView.setText("");
            owner.craftInfos.clear();
        } else {
            // Only the first item is used, even if several are passed.
            MockTaskCraft mockTaskCraft = (MockTaskCraft) items.get(0);
            owner.selectedMockTaskCraft = mockTaskCraft;
            ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos = mockTaskCraft.crafts;
            owner.craftInfos.clear();
            // addAll copies the entries into the owner's own list, so a later clear of
            // owner.craftInfos leaves mockTaskCraft.crafts intact.
            owner.craftInfos.addAll(craftInfos);
            owner.endDatePicker.clearSelection(owner.endDatePicker.provider, owner.endDatePicker.adapter);
        }
        // Also true when a craft was chosen but has no crafts. In that case initialized is set and
        // the list is fetched through CraftInfoCallback instead of opening the date picker.
        if (StringUtils.isListEmpty(owner.craftInfos)) {
            owner.initialized = true;
            RequestMaster.getTaskCraft(new CraftInfoCallback(owner), owner);
        } else {
            owner.endDatePicker.show(owner.getcontext());
        }


    }
}
