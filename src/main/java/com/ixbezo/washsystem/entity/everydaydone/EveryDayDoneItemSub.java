/*
 * Represents one work record under an EveryDayDoneItem, shown as a three-cell table row of item
 * type 2. The string payFlag is read either as a number or as a paid check. A row with neither a
 * client name nor a task number counts as a sum row. The parent link is weak, so this record does
 * not keep its parent alive.
 */
package com.ixbezo.washsystem.entity.everydaydone;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.TablizeSeletable;

import app.crypto.CipherUtil;

import java.lang.ref.WeakReference;

public class EveryDayDoneItemSub extends TablizeSeletable
{
    public String cName;
    public String tNo;
    public String sName;
    public String id;
    public String sTime;
    public String cNo;
    public String payFlag;
    public int tq;
    public String crName;
    public WeakReference<EveryDayDoneItem> parent;
    public Integer PayFlag()
    {
        // An empty or null flag counts as 0 and "1" gives 1. A non-numeric flag makes
        // Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(payFlag) ? 0 : Integer.parseInt(payFlag);
    }
    public boolean chooseMode = false;

    public boolean checkPay()
    {
        // The emptiness check runs first, so a null flag returns false before parseInt is reached.
        return !TextUtils.isEmpty(payFlag) && Integer.parseInt(payFlag) == 1;
    }

    @Override
    public String getColumn1()
    {
        return cName + CipherUtil.decodeXorUtf8(new byte[]{}) + tNo;
    }

    @Override
    public String getColumn2()
    {
        return crName + CipherUtil.decodeXorUtf8(new byte[]{}) + sTime;
    }

    @Override
    public String getColumn3()
    {
        return sName + CipherUtil.decodeXorUtf8(new byte[]{}) + tq;
    }

    @Override
    public String getColumn4()
    {
        return null;
    }

    @Override
    public int getItemType()
    {
        return 2;
    }

    @Override
    public String getString()
    {
        return null;
    }

    public boolean typeSum()
    {
        // Both cName and tNo must be null or empty for the row to count as a sum row.
        return TextUtils.isEmpty(cName) && TextUtils.isEmpty(tNo);
    }
}
