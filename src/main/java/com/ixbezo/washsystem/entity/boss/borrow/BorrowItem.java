/*
 * One borrow record, holding employee, amount, time, guid and memo, that list views show as text.
 * getString returns toString, which joins addTime, borrowAmount and employeeName behind decoded
 * labels, puts a quote after each value and closes with a brace.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import app.crypto.CipherUtil;

import listitem.ListItemText;

public class BorrowItem implements ListItemText {
    public String employeeName;

    public int borrowAmount;

    public String addTime;

    public String employeeGuid;
    public String memo;

    @Override
    public String getString() {
        return toString();
    }

    /**
     * employeeGuid and memo are left out of this text.
     */
    @Override
    public String toString() {
        return CipherUtil.decodeXorUtf8(new byte[]{}) +
                addTime + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                borrowAmount + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                employeeName + '\'' +
                "}";
    }
}
