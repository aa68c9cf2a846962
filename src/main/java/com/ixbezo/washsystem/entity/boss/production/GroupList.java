/*
 * A Serializable summary row giving craft, employee, quantity, amount, dan and ids. toString and
 * toString1 build the same text, joining craft name, employee name, quantity and amount with one
 * decoded separator.
 */
package com.ixbezo.washsystem.entity.boss.production;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class GroupList implements Serializable {

    public String CraftName;

    public String EmployeeName;

    public double Amount;

    public int Quantity;

    public int dan;

    public int EmployeeID;

    public int CraftID;



    @Override
    public String toString() {
        // The separator is decoded once per call and then reused between all four values.
        String separator = CipherUtil.decodeXorUtf8(new byte[]{});
        return CraftName + separator +
                EmployeeName + separator +
                Quantity + separator +
                Amount ;
    }
    /**
     * Gives the same output as toString.
     */
    public String toString1() {
        String separator = CipherUtil.decodeXorUtf8(new byte[]{});
        return CraftName + separator +
                EmployeeName + separator +
                Quantity + separator +
                Amount ;
    }
}
