/*
 * Drives the first-level craft picker for DelPieceComposeFragment, showing page.mockTaskCrafts in
 * a three-column grid. When the dialog returns a selection, the fragment's craftInfos list is
 * rebuilt from the chosen craft's sub-list and the second selector is shown. If that list ends up
 * empty, the crafts are requested from the server through CraftInfoLoadCallback3 instead. The
 * fragment's mockTaskCraft, craftInfos and hintView are shared state written here.
 */
package com.ixbezo.washsystem.ui;

import selection.SelectableItem2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class CraftPickerDelegate
        extends ChooseDialog.ChooseProvider<MockTaskCraft> {

    public final DelPieceComposeFragment page;

    public CraftPickerDelegate(DelPieceComposeFragment page) {
        this.page = page;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page.getcontext(), 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt<MockTaskCraft> createAdapter() {
        return new CraftPickerAdapter(page.mockTaskCrafts);
    }

    @Override
    public final void onItemSelected(SelectableItem2 itemRaw) {
        MockTaskCraft item = (MockTaskCraft) itemRaw;

    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void applySelection(ArrayList selectedItemsRaw) {
        ArrayList<MockTaskCraft> selectedItems = selectedItemsRaw;
        // Flags on the current entries are cleared first, so if the same craft is picked again its
        // reused entries do not come back already marked as selected.
        for (int i = 0; i < page.craftInfos.size(); i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity it = page.craftInfos.get(i);
            it.setSelected(false);
        }

        // An empty selection closes the menu, blanks the hint and empties craftInfos, which then
        // forces the server request below.
        if (StringUtils.isListEmpty(selectedItems)) {
            page.dismissMenu();
            page.hintView.setText("");
            page.craftInfos.clear();
        } else {
            // Only the first selected item is used.
            MockTaskCraft selected = selectedItems.get(0);
            page.mockTaskCraft = selected;
            ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> infos = selected.crafts;
            page.craftInfos.clear();
            page.craftInfos.addAll(infos);
            // The second selector is refreshed before it can be shown, so it reflects the new
            // list.
            page.secondSelector.refresh();
        }

        // This runs after both branches: an empty list, from no pick or from a craft with no
        // sub-crafts, triggers a load, and otherwise the second selector opens.
        if (StringUtils.isListEmpty(page.craftInfos)) {
            RequestMaster.getTaskCraft(new CraftInfoLoadCallback3(page), null);
        } else {
            page.secondSelector.show(page.getcontext());
        }
    }

    @Override
    public final String getTitle() {
        return page.getResources().getString(R.string.task_info);
    }
}
