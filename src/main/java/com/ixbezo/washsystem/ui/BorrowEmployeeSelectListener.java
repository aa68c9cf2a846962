/*
 * Confirms an employee choice for one borrow row. It takes the first selected entry from
 * BorrowListPage.selectedEmployees, copies its name and guid into the BorrowItem, shows the name
 * in the row's value view and closes the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class BorrowEmployeeSelectListener implements View.OnClickListener {

    public final BorrowItem borrowItem;
    public final BrickLinearLayout.TitleValueViews holder;
    public final DialogBuilder dialog;

    public BorrowEmployeeSelectListener(BorrowItem borrowItemIn, BrickLinearLayout.TitleValueViews holderIn, DialogBuilder dialogIn) {
        borrowItem = borrowItemIn;
        holder = holderIn;
        dialog = dialogIn;
    }

    @Override
    public void onClick(View v) {
        ArrayList list = StringUtils.filterSelected(BorrowListPage.selectedEmployees);
        // With no selection, both fields and the shown text become empty strings, which clears any
        // earlier choice; only the first selected employee is used.
        SearchEmployeeEntity entity = list.size() == 0 ? null : (SearchEmployeeEntity) list.get(0);
        String employeeName = entity == null ? "" : entity.employeeName;
        borrowItem.employeeName = employeeName;
        borrowItem.employeeGuid = entity == null ? "" : entity.employeeGuid;
        holder.value.setText(employeeName);
        dialog.dismissDialog();
    }
}
