package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import app.crypto.CipherUtil;

/**
 * Per-employee, per-craft production total row whose tv1 joins craft, employee and dan texts.
 */
public class ProductionEmpModel extends ProductClientEmpModel {


    /**
     * EmployeeID : 138
     * Quantity : 3820
     * Amount : null
     * CraftName : 磨皮
     * CraftID : 26400
     */

    public String EmployeeID;
    public String EmployeeName;
    public String Quantity;
    public String Amount;
    public String CraftName;
    public int CraftID;
    public String dan;

    @Override
    public String tv1() {
        StringBuilder builder = new StringBuilder();
        // Decoded text goes between the two names only when both are non-empty. Otherwise they are
        // concatenated directly, so CraftName "X" with EmployeeName null gives "Xnull".
        if(!TextUtils.isEmpty(CraftName)&&!TextUtils.isEmpty(EmployeeName)){
            builder.append(CraftName+CipherUtil.decodeXorUtf8(new byte[]{})+EmployeeName);
        }else{
            builder.append(CraftName+EmployeeName);
        }
        // Further decoded text and dan are always appended, even when dan is null.
        builder .append(CipherUtil.decodeXorUtf8(new byte[]{})+dan);
        return builder.toString();
    }

    @Override
    public String tv2() {
        return Quantity+CipherUtil.decodeXorUtf8(new byte[]{})+Amount;
    }

    @Override
    public String tv3() {
        return Quantity+"";
    }

    @Override
    public String tv4() {
        return Amount+"";
    }

    @Override
    public int[] weight() {
        // Two weights, the same as the client and craft rows.
        return new int[]{5,4};
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int textFieldNames() {
        return 2;
    }
}
