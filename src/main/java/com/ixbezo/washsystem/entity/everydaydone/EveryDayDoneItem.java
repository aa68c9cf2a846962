/*
 * Represents one employee's completed work for a day as a table row of item type 0. Only the
 * employee name is shown, and the individual records are kept in List. typeWash reports whether
 * CraftID equals a string decoded by CipherUtil.
 */
package com.ixbezo.washsystem.entity.everydaydone;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.TablizeSeletable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class EveryDayDoneItem extends TablizeSeletable
{
    public int tq;
    public String empName;
    public String empID;
    public String CraftID;
    /**
     * Holds the child records. Each EveryDayDoneItemSub can point back to its parent through a
     * weak reference.
     */
    public ArrayList<EveryDayDoneItemSub> List;
    @Override
    public String getColumn1()
    {
        return empName;
    }

    @Override
    public String getColumn2()
    {
        return null;
    }

    @Override
    public String getColumn3()
    {
        return null;
    }

    @Override
    public String getColumn4()
    {
        return null;
    }

    @Override
    public int getItemType()
    {
        return 0;
    }

    @Override
    public String getString()
    {
        return null;
    }

    public boolean typeWash()
    {
        // TextUtils.equals compares by content and accepts a null CraftID without throwing.
        boolean washEmp=  TextUtils.equals(CraftID,CipherUtil.decodeXorUtf8(new byte[]{}));
        return washEmp;
    }
}
