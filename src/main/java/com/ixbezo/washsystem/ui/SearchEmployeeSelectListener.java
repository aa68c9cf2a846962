/*
 * Confirms the quantity entry for one employee in a ChemicalSearchPage dialog. The employee is
 * marked selected exactly when its quantity is non-zero, then the adapter is refreshed, the
 * keyboard is hidden using the dialog's window, and the dialog is dismissed.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

public class SearchEmployeeSelectListener implements View.OnClickListener {

    public final ChemicalSearchPage page;
    public final SearchEmployeeEntity employee;
    public final BaseQuickAdapter adapter;
    public final DialogBuilder dialog;


    public SearchEmployeeSelectListener(ChemicalSearchPage pageIn, SearchEmployeeEntity employeeIn, BaseQuickAdapter adapterIn, DialogBuilder dialogIn) {
        page = pageIn;
        employee = employeeIn;
        adapter = adapterIn;
        dialog = dialogIn;
    }

    @Override
    public void onClick(View v) {
        employee.setSelected(employee.quantity != 0);
        adapter.notifyDataSetChanged();
        // The window is read and the keyboard hidden before dismissDialog, while the dialog is
        // still showing.
        Window window = dialog.dialog.getWindow();
        ChemicalSearchPage.hideKeyboard(page, window);
        dialog.dismissDialog();
    }
}
