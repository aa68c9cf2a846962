/*
 * Applies an employee pick to StaffManage and closes the picker. A selected employee sets the
 * chooser text and stores employeeID as the guid string; a deselected one clears both to empty
 * strings.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import ui.listener.ListSelectClickListener;

public final class EmployeeSelectListener implements ListSelectClickListener.SelectChangeListener<Employeelist2> {
    public final StaffManage staffManage;
    public final DialogBuilder dialog;

    public EmployeeSelectListener(StaffManage staffManage, DialogBuilder dialogBuilder) {
        this.staffManage = staffManage;
        this.dialog = dialogBuilder;
    }

    @Override // ui.listener.ListSelectClickListener.SelectChangeListener
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, selectable.SelectableItem selected) {
        Employeelist2 employeelist2 = (Employeelist2) selected;
        if (!employeelist2.isSelected()) {
            this.staffManage.tvChooseManager.setText("");
            this.staffManage.sEmployeeGuid = "";
        } else {
            this.staffManage.tvChooseManager.setText(employeelist2.getString());
            // The ID is stored as its decimal string, so a numeric ID 42 becomes "42". An empty
            // guid means no employee is chosen, which CraftSelectedListener also sets.
            this.staffManage.sEmployeeGuid = String.valueOf(employeelist2.employeeID);
        }
        this.dialog.dismissDialog();
    }
}
