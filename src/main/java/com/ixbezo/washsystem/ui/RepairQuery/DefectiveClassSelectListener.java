/*
 * Confirm handler of the defective class picker. It copies the first selected class from the
 * shared list into the row's reason and into the row's text view, or clears both when nothing is
 * selected, and then closes the picker.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.view.View;
import android.widget.TextView;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.ArrayList;

public final class DefectiveClassSelectListener implements View.OnClickListener {
    /**
     * This is the same list object the picker adapter shows, so classes added while the picker is
     * open are seen here too.
     */
    public final ArrayList items;
    public final TextView textView;
    public final ChangeColorInputItem item;
    public final DialogBuilder dialog;

    public DefectiveClassSelectListener(ArrayList items, TextView textView, ChangeColorInputItem item, DialogBuilder dialog) {
        this.items = items;
        this.textView = textView;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList list1 = StringUtils.filterSelected(this.items);
        // With no selection the reason becomes null, and the submit check in
        // RepairQueryDetailInputPage.onClick rejects that row as having no reason.
        if (list1.size() == 0) {
            this.textView.setText("");
            this.item.reason = null;
        } else {
            this.textView.setText(((DefectiveClass)list1.get(0)).className);
            this.item.reason = ((DefectiveClass)list1.get(0));
        }

        this.dialog.dismissDialog();
    }
}
