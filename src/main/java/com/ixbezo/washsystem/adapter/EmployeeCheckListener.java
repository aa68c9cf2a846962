/*
 * Click handler that toggles one employee's selection and mirrors it onto a checkbox, both given
 * at construction.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import app.core.AppUpdater;
import model.BaseSelectableItem;

// Flips the employee's selected state on each click and recolors the checkbox.
public final class EmployeeCheckListener implements View.OnClickListener
{
    public final Employeelist2 employee;
    public final UnClickCheckBox checkBox;


    public EmployeeCheckListener(Employeelist2 employee, UnClickCheckBox checkBox)
    {
        this.employee = employee;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v)
    {
        final BaseSelectableItem item = this.employee;
        // The model is toggled first and the checkbox copies its state, so the employee's flag
        // stays the source of truth.
        item.setSelected(!item.isSelected());
        boolean selected = item.isSelected();
        final UnClickCheckBox cb = this.checkBox;

        cb.setChecked(selected);
        // Selected employees get employee_selected and others employee_unselected, read through
        // the app-wide context.
        cb.setTextColor(AppUpdater.getContext()
            .getResources()
            .getColor(!item.isSelected() ? R.color.employee_unselected : R.color.employee_selected));
    }
}
