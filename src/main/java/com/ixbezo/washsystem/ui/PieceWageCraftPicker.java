/*
 * Supplies a ChooseDialog with the piece-wage page's crafts: a three-column grid over the page's
 * craftList, and a title taken from resources. Applying a selection writes the chosen craft's name
 * and code into the page and replaces the page's employee list with that craft's employees. An
 * empty selection clears the craft, the employees and both hints. Both paths reset
 * secondaryKeyword and refresh employeePopup, so the employee choices follow the craft.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.NewCraftList2;

import app.util2.StringUtils;
import app.crypto.CipherUtil;

import java.util.ArrayList;

public final class PieceWageCraftPicker extends ChooseDialog.ChooseProvider<NewCraftList2> {
    public final PieceWagePage pieceWagePage;

    public PieceWageCraftPicker(PieceWagePage pieceWagePage) {
        this.pieceWagePage = pieceWagePage;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        PieceWagePage pieceWagePage = this.pieceWagePage;
        return new GridLayoutManager(pieceWagePage.hostActivity, 3);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt<NewCraftList2> createAdapter() {
        return new PieceWageCraftAdapter(this.pieceWagePage.craftList);
    }

    @Override
    public String getTitle() {
        return this.pieceWagePage.getString(R.string.chooseCraft);
    }

    @Override
    public void onItemSelected(selection.SelectableItem2 newCraftList2) {
    }

    @Override
    public void applySelection(ArrayList arrayList) {
        PieceWagePage pieceWagePage = this.pieceWagePage;
        // An empty selection puts the page back into its no-craft state.
        if (StringUtils.isListEmpty(arrayList)) {
            pieceWagePage.craftHintView.setText("");
            pieceWagePage.craft = CipherUtil.decodeXorUtf8(new byte[]{});
            pieceWagePage.employeeList.clear();
            pieceWagePage.employeePopup.refresh();
            pieceWagePage.employeeHintView.setText("");
            pieceWagePage.secondaryKeyword = "";
            return;
        }
        // Only the first selected element is used; any further selections are ignored.
        NewCraftList2 newCraftList2 = (NewCraftList2) arrayList.get(0);
        // Cleared before addAll, so employees of a previously chosen craft do not stay in the
        // list.
        pieceWagePage.employeeList.clear();
        pieceWagePage.craftHintView.setText(newCraftList2.craftName);
        pieceWagePage.craft = newCraftList2.craftCode;
        pieceWagePage.employeeList.addAll(newCraftList2.employeelist);
        pieceWagePage.employeePopup.refresh();
        // The employee hint and keyword are reset because an earlier employee choice may not
        // belong to the new craft.
        pieceWagePage.employeeHintView.setText("");
        pieceWagePage.secondaryKeyword = "";
    }

    @Override
    public void onConfirm() {
    }
}
