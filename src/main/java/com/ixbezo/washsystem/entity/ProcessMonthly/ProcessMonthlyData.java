/*
 * Wraps two monthly series, a ProcessMonthlyQty list and a ProcessMonthlyAmt list; getString
 * returns null.
 */
package com.ixbezo.washsystem.entity.ProcessMonthly;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class ProcessMonthlyData extends BaseSeletable {
    public ArrayList<ProcessMonthlyQty> qty;
    public ArrayList<ProcessMonthlyAmt> amt;

    @Override
    public String getString() {
        return null;
    }
}
