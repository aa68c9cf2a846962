/*
 * Confirm handler of the new-chemical dialog: it creates a SearchRuleTable2WithBSB from the
 * trimmed name, registers it with the fragment, makes it the only selected entry at the top of the
 * pick list and sets it on the row's item, then closes both dialogs.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.text.TextUtils;
import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.ui.MakeOrder.SelectableItemAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.List;

/** Adds a chemical by the typed name to the pick list and uses it for the row. */
public final class NewChemicalConfirmListener implements View.OnClickListener {
    public final ChemicalInputFragment fragment;
    public final BrickLinearLayout.RowViews inputRow;
    public final SelectableItemAdapter pickAdapter;
    public final ChemicalInputItem chemicalItem;
    public final DialogBuilder dialog;
    public final DialogBuilder popupDialog;

    public NewChemicalConfirmListener(ChemicalInputFragment fragment, BrickLinearLayout.RowViews inputRow, SelectableItemAdapter pickAdapter, ChemicalInputItem chemicalItem, DialogBuilder dialog, DialogBuilder popupDialog) {
        this.fragment = fragment;
        this.inputRow = inputRow;
        this.pickAdapter = pickAdapter;
        this.chemicalItem = chemicalItem;
        this.dialog = dialog;
        this.popupDialog = popupDialog;
    }

    @Override
    public final void onClick(View v) {
        String name = inputRow.input.getText().toString().trim();
        // An empty name shows a message and leaves both dialogs open.
        if (TextUtils.isEmpty(name)) {
            fragment.showMessage(fragment.getString(2131951920));
            return;
        }
        SearchRuleTable2WithBSB chemical = new SearchRuleTable2WithBSB();
        chemical.rawName = name;
        fragment.loadedItems.add(chemical);
        List data = pickAdapter.getData();
        // Every existing entry is deselected so the new one is the only selected entry.
        for (Object o : data) {
            ((SearchRuleTable2WithBSB) o).setSelected(false);
        }
        // The list gets a selected clone, while loadedItems and the row item keep the unselected
        // original.
        SearchRuleTable2WithBSB picked = chemical.clone();
        picked.setSelected(true);
        data.add(0, picked);
        pickAdapter.notifyDataSetChanged();
        chemicalItem.chemical = chemical;
        // Redraws the input rows so the row shows its new chemical.
        fragment.inputAdapter.notifyDataSetChanged();
        dialog.dismissDialog();
        popupDialog.dismissDialog();
    }
}
