/*
 * Applies a class choice from a selection dialog: it shows the chosen class name in the label,
 * stores the item on the CashItem and closes the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;

import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

public final class ClassSelectListener implements ListSelectClickListener.SelectChangeListener<ClassItem> {
    public final TextView label;
    public final CashItem cashItem;
    public final DialogBuilder dialog;

    public ClassSelectListener(TextView label, CashItem cashItem, DialogBuilder dialog) {
        this.label = label;
        this.cashItem = cashItem;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
        // If the change left the item unselected, the label is cleared, but cashItem.item still
        // receives the item.
        ClassItem classItem = (ClassItem) item;
        String text = "";
        if (classItem.isSelected()) {
            text = classItem.getClassName();
        }
        label.setText(text);
        cashItem.item = classItem;
        dialog.dismissDialog();
    }
}
