/*
 * Carries wage summary totals, record count, total quantity and total amount, as text and shows
 * them joined in column 1 of a Tablizable row of item type 0. getString returns the same text, and
 * columns 2 to 4 are null.
 */
package com.ixbezo.washsystem.entity.RepairQuery;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class MyWageSumInfo extends BaseSeletable implements Tablizable {

    public String TotalRecords;//总记录

    public String quantity;//总数量
    public String TotalAmt;//总金额




    @Override
    public String getString() {
        return getColumn1();
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getColumn1() {
        return TotalRecords + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + TotalAmt;
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
