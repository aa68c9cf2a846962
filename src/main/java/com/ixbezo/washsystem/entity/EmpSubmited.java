/*
 * Holds one employee's submitted normal and rework quantities for a craft. getString returns null.
 */
package com.ixbezo.washsystem.entity;

public class EmpSubmited extends BaseSeletable{

    public int employeeID;
    public String employeeName;
    public int normalQty;
    public String craftName;
    public int reworkQty;

    @Override
    public String getString() {
        return null;
    }
}
