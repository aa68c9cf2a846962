/*
 * An employee's order-placing setup with name, guid and client lists, as a selectable item.
 */
package com.ixbezo.washsystem.entity;

public class PlaceOrderEmp extends BaseSeletable {
    public String employeeGuid;
    public int isValid;
    public String userId;
    public String addTime;
    public String nameList;
    public String guidList;
    public String clientList;
    public String employeeName;

    /**
     * True only when isValid is exactly 1.
     */
    public boolean isAvail() {
        return isValid == 1;
    }

    @Override
    public String getString() {
        return null;
    }
}
