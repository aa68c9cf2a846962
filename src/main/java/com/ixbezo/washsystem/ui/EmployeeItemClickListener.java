/*
 * When an employee is tapped in the picker list, stores it as the page's selected employee, shows
 * its name in the page's picker text, and closes the dialog. The item at the tapped position is
 * cast to Employeelist2, so the adapter must hold that type.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

public final class EmployeeItemClickListener extends OnItemClickListener {
    public final DialogBuilder dialog;
    public final DefectivePage page;

    public EmployeeItemClickListener(final DefectivePage page, DialogBuilder dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Employeelist2 item = (Employeelist2) adapter.getItem(position);
        page.selectedEmployee = item;
        page.pickerText.setText(item.employeeName);
        dialog.dismissDialog();
    }
}
