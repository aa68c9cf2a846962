/*
 * Commits a preset quantity chosen in a dialog: it writes the quantity fixed at construction into
 * the employee, dismisses the dialog and then hides the keyboard using the dialog's window.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

public final class QuantityClickListener implements View.OnClickListener {

    public final ChemicalSearchPage page;
    public final SearchEmployeeEntity employee;
    public final int quantity;
    public final DialogBuilder dialog;

    public QuantityClickListener(ChemicalSearchPage page, SearchEmployeeEntity employee, int quantity, DialogBuilder quantityDialog) {
        this.page = page;
        this.employee = employee;
        this.quantity = quantity;
        this.dialog = quantityDialog;
    }

    @Override
    public final void onClick(View v) {
        employee.quantity = quantity;
        dialog.dismissDialog();
        ChemicalSearchPage.hideKeyboard(page, dialog.dialog.getWindow());
    }
}
