/*
 * Totals row of type 1 whose four int counts become four table columns through
 * ViewHelper.appendIntAndString with an empty prefix, in the order TotalCount, AllTotalCount,
 * totalReceive, totalStorage. toString joins only TotalCount, totalReceive and totalStorage, so
 * AllTotalCount appears in the table but not in that text.
 */
package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class SumInfo implements Tablizable {

    public int TotalCount;
    public int AllTotalCount;
    public int totalReceive;
    public int totalStorage;

    @Override
    public String toString() {
        // Decoded once and reused as the separator between the three values.
        String spliter = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TotalCount);
        stringBuilder.append(spliter);
        stringBuilder.append(totalReceive);
        stringBuilder.append(spliter);
        stringBuilder.append(totalStorage);
        return stringBuilder.toString();
    }

    @Override
    public String getColumn1() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", TotalCount);
    }



    @Override
    public String getColumn2() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", AllTotalCount);

    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", totalReceive);

    }

    @Override
    public String getColumn4() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", totalStorage);

    }

    @Override
    public int getItemType() {
        return 1;
    }
}
