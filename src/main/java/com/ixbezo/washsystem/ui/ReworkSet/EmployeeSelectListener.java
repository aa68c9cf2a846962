/*
 * Reacts to an employee being picked or unpicked in the employee dialog: a selected employee's
 * display string goes into the name view, an unselected one clears it, and the dialog is closed
 * either way.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import ui.listener.ListSelectClickListener;

import selectable.SelectableItem;

public final class EmployeeSelectListener implements ListSelectClickListener.SelectChangeListener<Employeelist2> {
    public final TextView nameView;
    public final DialogBuilder dialog;

    public EmployeeSelectListener(ReworkSetAddNewPage page, TextView employeeView, DialogBuilder builder) {
        nameView = employeeView;
        dialog = builder;
    }

    @Override
    public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectableItem) {
        Employeelist2 item = (Employeelist2) selectableItem;
        boolean isSelected = item.isSelected();
        if (!isSelected) {
            nameView.setText("");
        } else {
            nameView.setText(item.getString());
            String s = String.valueOf(item.employeeID);
        }

        // Dismissed on both paths, so one tap both updates the text and closes the picker.
        dialog.dismissDialog();
    }
}
