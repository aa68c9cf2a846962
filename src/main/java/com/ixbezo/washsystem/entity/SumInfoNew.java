/*
 * Compact totals row of type 1 built from four ints. Column 1 shows tc, column 2 puts td and tr
 * together around a CipherUtil separator, column 3 shows ts and column 4 stays empty. toString
 * joins tc, tr and ts, so td appears only in the table.
 */
package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class SumInfoNew implements Tablizable {

    public int tc;
    public int td;
    public int tr;
    public int ts;

    @Override
    public String getColumn1() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", tc);

    }

    @Override
    public String getColumn2() {
        StringBuilder stringBuilder = new StringBuilder();
        // For td 5 and tr 12 this gives "5", then the separator, then "12".
        stringBuilder.append(td).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(tr);
        return stringBuilder.toString();
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", ts);

    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String toString() {
        String spliter = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tc);
        stringBuilder.append(spliter);
        stringBuilder.append(tr);
        stringBuilder.append(spliter);
        stringBuilder.append(ts);
        return stringBuilder.toString();
    }
}
