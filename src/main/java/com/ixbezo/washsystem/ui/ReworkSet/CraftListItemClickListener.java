/*
 * Reacts to a craft being picked or unpicked in the craft dialog: it mirrors the craft name into
 * the name view, rebuilds the page's employee list from the picked craft, clears the employee text
 * and closes the dialog.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import ui.listener.ListSelectClickListener;

import selectable.SelectableItem;

public final class CraftListItemClickListener implements ListSelectClickListener.SelectChangeListener<CraftList2> {
    public final ReworkSetAddNewPage page;
    public final TextView nameView;
    public final TextView employeeView;
    public final DialogBuilder dialog;

    public CraftListItemClickListener(ReworkSetAddNewPage page, TextView craftName, TextView employeeView, DialogBuilder builder) {
        this.page = page;
        nameView = craftName;
        this.employeeView = employeeView;
        dialog = builder;
    }

    @Override
    public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectableItem) {
        CraftList2 item = (CraftList2) selectableItem;
        boolean isSelected = item.isSelected();

        // An unselected item blanks the name.
        String name = item.isSelected() ? item.craftName : "";
        nameView.setText(name);

        // Cleared on both paths, so an employee from an earlier craft never survives a craft
        // change.
        page.employeelist.clear();
        employeeView.setText("");
        if (item.isSelected()) {
            page.employeelist.clear();
            page.employeelist.addAll(item.employeelist);
        }

        dialog.dismissDialog();
    }
}
