/*
 * Confirms a manager pick from a single-select dialog. It copies the adapter's current selection
 * into the input item, shows that employee's name in the given text view, and closes the dialog.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;

public final class ManagerSelectClickListener implements View.OnClickListener {
    public final SelectSingleManagerAdapter adapter;
    public final ChangeColorInputItem item;
    public final TextView nameView;
    public final DialogBuilder dialog;
    public ManagerSelectClickListener(final SelectSingleManagerAdapter selectSingleManagerAdapter, final ChangeColorInputItem changeColorInputItem, final TextView maintainerNameView, final DialogBuilder dialogBuilder) {
        adapter = selectSingleManagerAdapter;
        item = changeColorInputItem;
        nameView = maintainerNameView;
        dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View paramView) {
        item.manager = adapter.selectedEmployee;
        // With nothing selected, the item's manager becomes null and the label is set to an empty
        // string rather than keeping the earlier name.
        String name = item.manager != null ? item.manager.employeeName :  "";
        nameView.setText(name);
        dialog.dismissDialog();
    }
}
