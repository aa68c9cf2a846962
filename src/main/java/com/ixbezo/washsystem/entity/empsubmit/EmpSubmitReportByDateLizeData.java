/*
 * Wraps a page of rows of type T, inherited as dt from PageLizeData, together with one date's
 * totals, and shows the totals as a table row of item type 3.
 */
package com.ixbezo.washsystem.entity.empsubmit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class EmpSubmitReportByDateLizeData<T> extends PageLizeData<T> implements MultiItemEntity, Tablizable
{
    public String startTime;
    public int submitQty;
    public double amount;

    @Override
    public String getColumn1()
    {
        return startTime;
    }

    @Override
    public String getColumn2()
    {
        // Puts quantity and amount in one cell; for example, 40 and 120.0 give 40, then the
        // decoded separator, then 120.0.
        return submitQty + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }

    @Override
    public String getColumn3()
    {
        return "";
    }

    @Override
    public String getColumn4()
    {
        // Column 3 is an empty string but column 4 is null, so a renderer must accept both.
        return null;
    }

    @Override
    public int getItemType()
    {
        return 3;
    }
}
