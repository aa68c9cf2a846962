/*
 * Holds one employee with client, quantity and duty, and uses isSelect as its CheckableItem state.
 * getString returns null.
 */
package com.ixbezo.washsystem.entity;

import app.selection.CheckableItem;

import java.io.Serializable;

public class EmployeeEntity extends BaseSeletable implements Serializable, CheckableItem, Cloneable{
    public boolean isSelect;
    public String employeeId;//员工ID
    public String employeeName;//工人姓名
    public String employeeGuid;
    public String clientGuid;
    public String clientName;//客戶名称
    public int quantity;//件数
    public String duty;//工序

    @Override
    public String getString() {
        return null;
    }

    @Override
    public boolean isChecked() {
        return isSelect;
    }

    public void setChecked(boolean checked) {
        isSelect = checked;
    }

    /**
     * Returns super.clone() cast to this type. If cloning is refused, it prints the stack trace
     * and returns null, so callers must check for null.
     */
    @Override
    public EmployeeEntity clone(){
        try {
            return (EmployeeEntity)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
