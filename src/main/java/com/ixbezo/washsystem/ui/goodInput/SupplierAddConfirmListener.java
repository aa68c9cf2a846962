/*
 * Confirm button of the add-supplier dialog. It reads the trimmed name from the input row. An
 * empty name only shows a prompt, and both dialogs stay open. Otherwise it deselects every
 * existing supplier, puts the new one first in fragment.suppliers as the selected entry, refreshes
 * the adapter if there is one, and writes the name into the tip view. It then closes both the add
 * dialog and the picker dialog.
 */
package com.ixbezo.washsystem.ui.goodInput;

import android.text.TextUtils;
import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/** Adds a supplier by the typed name, selects it and shows it on the page. */
public final class SupplierAddConfirmListener implements View.OnClickListener {
    public final GoodInputFragment fragment;
    public final BrickLinearLayout.RowViews inputRow;
    public final SupplierListAdapter adapter;
    public final DialogBuilder addDialog;
    public final DialogBuilder pickerDialog;

    public SupplierAddConfirmListener(GoodInputFragment fragment, BrickLinearLayout.RowViews inputRow, SupplierListAdapter adapter, DialogBuilder addDialog, DialogBuilder pickerDialog) {
        this.fragment = fragment;
        this.inputRow = inputRow;
        this.adapter = adapter;
        this.addDialog = addDialog;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public final void onClick(View v) {
        String name = inputRow.input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            fragment.showMessage(fragment.getString(R.string.supplier_name));
            return;
        }
        // Clearing every flag first leaves exactly one supplier selected after the insert.
        for (ChemicalSupplier supplier : fragment.suppliers) {
            supplier.setSelected(false);
        }
        ChemicalSupplier supplier = new ChemicalSupplier();
        supplier.SupplierName = name;
        supplier.setSelected(true);
        // Index 0 puts the new supplier at the top of the list.
        fragment.suppliers.add(0, supplier);
        // The adapter may be null. The new supplier is still added to fragment.suppliers and shown
        // in the tip view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.tipView.setText(name);
        addDialog.dismissDialog();
        pickerDialog.dismissDialog();
    }
}
