/*
 * Supplies the craft chooser shown by DelPieceListFragment: a title, a three-column grid of the
 * fragment's craftInfos through DelPieceCraftAdapter, and applySelection, which writes the choice
 * back into the fragment. An empty selection closes the menu and clears the hint. Otherwise the
 * first selected craft becomes selectedCraftInfo, and the hint shows it after the text of
 * selectedMockTaskCraft.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import selection.SelectableItem2;
import app.util3.LogHelper;

public final class DelPieceListCallback extends ChooseDialog.ChooseProvider<TaskCraftInfo.DataEntity.CraftInfoEntity> {
  public final DelPieceListFragment fragment;

  public DelPieceListCallback(DelPieceListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final String getTitle() {
    return fragment.getResources().getString(R.string.chose_craft_title3);
  }

  @Override
  public final BaseSearchableRawObjectListAdapterExt createAdapter() {
    // Built over fragment.craftInfos, so the chooser shows whatever that list holds when it is
    // created.
    DelPieceCraftAdapter craftAdapter = new DelPieceCraftAdapter(fragment.craftInfos);
    return craftAdapter;
  }

  @Override
  public final RecyclerView.LayoutManager createLayoutManager() {
    GridLayoutManager layoutManager = new GridLayoutManager(fragment.getcontext(), 3);
    return layoutManager;
  }

  @Override
  public final void onConfirm() {
  }

  @Override
  public final void onItemSelected(SelectableItem2 item) {
    TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
  }

  @Override
  public final void applySelection(ArrayList selection) {
    boolean isEmpty = StringUtils.isListEmpty(selection);
    if (isEmpty) {
      fragment.dismissMenu();
      fragment.hintView.setText("");
      return;
    }
    // Only the first element is used, even when more than one is selected.
    Object firstEntity = selection.get(0);
    fragment.selectedCraftInfo = (TaskCraftInfo.DataEntity.CraftInfoEntity) firstEntity;
    // selectedMockTaskCraft is read here and on the next line, so it must be set before a craft is
    // chosen.
    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
            fragment.selectedMockTaskCraft.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + fragment.selectedCraftInfo.getString());
    fragment.hintView.setText(fragment.selectedMockTaskCraft.getString() + CipherUtil.decodeXorUtf8(new byte[]{})
            + fragment.selectedCraftInfo.getString());
  }
}
