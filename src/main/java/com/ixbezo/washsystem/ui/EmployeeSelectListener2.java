/*
 * When a selection in the employee list changes, writes the employee's name into nameView if the
 * item is now selected, or clears it if not, then closes the dialog. The item is cast to
 * SearchEmployeeEntity.
 */
package com.ixbezo.washsystem.ui;

import selectable.SelectableItem;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import ui.listener.ListSelectClickListener;

public final class EmployeeSelectListener2 implements ListSelectClickListener.SelectChangeListener<SearchEmployeeEntity> {
    public final DialogBuilder dialog;
    public final TextView nameView;

    public EmployeeSelectListener2(TextView nameView, DialogBuilder dialog) {
        this.nameView = nameView;
        this.dialog = dialog;
    }

    @Override
    public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectableItem) {
        SearchEmployeeEntity item = (SearchEmployeeEntity) selectableItem;
        final String displayText = item.isSelected() ? item.employeeName : "";
        nameView.setText(displayText);
        dialog.dismissDialog();
    }
}
