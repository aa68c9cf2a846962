/*
 * Cancel handler for the employee count dialog. It writes back the quantity captured when the
 * dialog opened, undoing edits the input callback already stored, then closes the dialog and hides
 * the keyboard.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;

public final class EmployeeQuantityPresetClickListener implements View.OnClickListener {
    public final ChemicalInputPage page;
    public final LiaodanEmpEntity employee;
    public final int quantity;
    public final DialogBuilder dialog;

    public EmployeeQuantityPresetClickListener(ChemicalInputPage chemicalPage, LiaodanEmpEntity liaodanEmpEntity, int i, DialogBuilder dialogBuilder) { this.page = chemicalPage; this.employee = liaodanEmpEntity; this.quantity = i; this.dialog = dialogBuilder; }

    @Override
    public final void onClick(View view) {
        employee.quantity = quantity;
        dialog.dismissDialog();
        dialog.dialog.getWindow();
        ChemicalInputPage.hideKeyboard(page);
    }
}
