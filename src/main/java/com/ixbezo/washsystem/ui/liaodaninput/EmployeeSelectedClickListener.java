/*
 * Confirm handler for the employee count dialog. The employee counts as selected exactly when its
 * stored quantity is non-zero, so confirming with 0 or an empty field deselects it.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;

public final class EmployeeSelectedClickListener implements View.OnClickListener {
    public final ChemicalInputPage page;
    public final LiaodanEmpEntity employee;
    public final BaseQuickAdapter adapter;
    public final DialogBuilder dialog;

    public EmployeeSelectedClickListener(ChemicalInputPage chemicalPage, LiaodanEmpEntity liaodanEmpEntity, BaseQuickAdapter baseQuickAdapter, DialogBuilder dialogBuilder) { this.page = chemicalPage; this.employee = liaodanEmpEntity; this.adapter = baseQuickAdapter; this.dialog = dialogBuilder; }

    @Override
    public final void onClick(View view) {
        employee.setSelected(employee.quantity != 0);
        // The whole list is refreshed so the row shows the new selection state before the dialog
        // closes.
        adapter.notifyDataSetChanged();
        dialog.dialog.getWindow();
        ChemicalInputPage.hideKeyboard(page);
        dialog.dismissDialog();
    }
}
