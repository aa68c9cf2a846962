/*
 * Applies a craft choice to StaffManage. The craft name goes into tvDateStart, any chosen employee
 * is reset, and the employee list is replaced with that craft's employees; then the picker dialog
 * closes.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import ui.listener.ListSelectClickListener;

public final class CraftSelectedListener implements ListSelectClickListener.SelectChangeListener<CraftList2> {
    public final StaffManage staffManage;
    public final DialogBuilder dialog;

    public CraftSelectedListener(StaffManage staffManage, DialogBuilder dialogBuilder) {
        this.staffManage = staffManage;
        this.dialog = dialogBuilder;
    }

    @Override // ui.listener.ListSelectClickListener.SelectChangeListener
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, selectable.SelectableItem selected) {
        CraftList2 craftList2 = (CraftList2) selected;
        boolean zIsSelected = craftList2.isSelected();
        StaffManage staffManage = this.staffManage;
        staffManage.tvDateStart.setText(zIsSelected ? craftList2.craftName : "");
        // The employee and its guid are cleared on every change, including re-selection, so an
        // employee from another craft does not stay chosen. A deselected craft leaves the list
        // empty.
        staffManage.employeelist.clear();
        staffManage.sEmployeeGuid = "";
        staffManage.tvChooseManager.setText("");
        if (zIsSelected) {
            staffManage.employeelist.clear();
            staffManage.employeelist.addAll(craftList2.employeelist);
        }
        this.dialog.dismissDialog();
    }
}
