/*
 * Holds one month of quantity data: a date, sq and tq values and its ProcessMonthlyQtyItem rows;
 * getString joins date, sq and tq with the CipherUtil-decoded string.
 */
package com.ixbezo.washsystem.entity.ProcessMonthly;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ProcessMonthlyQty extends BaseSeletable {
    public String date;
    public String sq;
    public String tq;
    public ArrayList<ProcessMonthlyQtyItem> list;

    @Override
    public String getString() {
        return date + CipherUtil.decodeXorUtf8(new byte[]{}) + sq + CipherUtil.decodeXorUtf8(new byte[]{}) + tq;
    }
}
