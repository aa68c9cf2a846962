/*
 * Holds an employee's guid, name and duty. The single isSelect flag backs both the CheckableItem
 * and SelectableItem2 views, so checking and selecting change the same state. getString gives the
 * name as the label.
 */
package com.ixbezo.washsystem.entity;

import app.selection.CheckableItem;
import selection.SelectableItem2;

import java.io.Serializable;

public class Employee2Entity implements Serializable, CheckableItem, SelectableItem2 {
    public String EmployeeGuid;
    public String EmployeeName;
    public String duty;
    public boolean isSelect;
    @Override
    public String getString() {
        return EmployeeName;
    }

    @Override
    public boolean isChecked() {
        return isSelect;
    }

    public void setChecked(boolean checked) {
        isSelect = checked;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelect = selected;
    }
}
