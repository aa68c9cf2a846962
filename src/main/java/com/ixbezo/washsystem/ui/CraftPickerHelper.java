/*
 * Supplies a ChooseDialog with the fragment's craftInfos, shown in a three-column grid under a
 * string-resource title, and writes the chosen craft back to the fragment. On apply, the first
 * selected entry becomes fragment.craftInfo. The hint then shows the fragment's current
 * mockTaskCraft text and that craft's text, joined by a decoded string. An empty selection closes
 * the menu and clears the hint instead.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import selection.SelectableItem2;
import app.util2.StringUtils;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

/**
 * 工艺二选选择器实现
 */
public final class CraftPickerHelper extends ChooseDialog.ChooseProvider<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public final DelPieceComposeFragment fragment;

    public CraftPickerHelper(DelPieceComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt createAdapter() {
        return new CraftPickerAdapter(fragment.craftInfos);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(fragment.getcontext(), 3);
    }

    @Override
    public void onItemSelected(SelectableItem2 info) {
        TaskCraftInfo.DataEntity.CraftInfoEntity craft = (TaskCraftInfo.DataEntity.CraftInfoEntity) info;
    }

    @Override
    public String getTitle() {
        return fragment.getResources().getString(R.string.zxg);
    }

    @Override
    public void applySelection(ArrayList selectedItemsRaw) {
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> selectedItems = selectedItemsRaw;
        // Returns before craftInfo is assigned, so an empty selection leaves the previously chosen
        // craft in the fragment even though the hint is blanked.
        if (StringUtils.isListEmpty(selectedItems)) {
            fragment.dismissMenu();
            fragment.hintView.setText("");
            return;
        }
        fragment.craftInfo = selectedItems.get(0);
        fragment.hintView.setText(fragment.mockTaskCraft.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + fragment.craftInfo.getString());
    }

    @Override
    public void onConfirm() {}
}
