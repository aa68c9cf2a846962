/*
 * One per-employee, per-craft row of the group table: tv1 and tv2 return the name fields, and tv3
 * and tv4 render the normal and rework counts as text.
 */
package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

public class TotalSubmissionGroupModel extends ProductionCraftModel{
    public String employeeName;//姓名
    public String craftName;//明细工艺名称
    /**
     * normalQty feeds tv3 and reworkQty feeds tv4, the same cells where the totals row places its
     * counts.
     */
    public int normalQty;
    public int reworkQty;//重做

    public int employeeID;

    @Override
    public String tv1() {
        return employeeName;
    }

    @Override
    public String tv2() {
        return craftName;
    }

    @Override
    public String tv3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", normalQty);
    }

    @Override
    public String tv4() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", reworkQty);
    }

    @Override
    public int textFieldNames() {
        return 5;
    }

    @Override
    public int[] weight() {
        return new int[0];
    }

    @Override
    public String getString() {
        return null;
    }
}
