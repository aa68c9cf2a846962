package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

/**
 * Per-employee task row for a craft: tv1 shows craft and employee, tv2 shows dan and tv3 shows
 * taskQty.
 */
public class ProductionDanModel extends ProductClientEmpModel {


    /**
     * CraftID : 0
     * CraftName : 成品装箱
     * EmployeeID : 6284
     * taskQty : 3
     */

    public String CraftID;
    public String CraftName;
    public String EmployeeID;
    public String EmployeeName;
    public String taskQty;
    public String dan;



    @Override
    public String tv1() {
        return CraftName+CipherUtil.decodeXorUtf8(new byte[]{})+EmployeeName;
    }

    @Override
    public String tv2() {
        // dan and taskQty are returned as stored, so they may be null.
        return dan;
    }

    @Override
    public String tv3() {
        return taskQty;
    }

    @Override
    public String tv4() {
        return "";
    }

    @Override
    public int[] weight() {
        // Returns an empty weights array while textFieldNames reports 3, unlike the {5,4} and 2 of
        // the client, craft and employee rows.
        return new int[0];
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int textFieldNames() {
        return 3;
    }
}
