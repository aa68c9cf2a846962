/*
 * Holds one employee's submitted process record and turns it into table cells for a multi-type
 * list adapter. Each getColumn method joins fields with strings returned by
 * CipherUtil.decodeXorUtf8. getColumn3 reorders the first cell's fields so the process name comes
 * first, and getColumn4 extends the second cell with unit price and amount. The item type is fixed
 * at 1, and the click flag set through setHasClick is read back by hasClicked.
 */
package com.ixbezo.washsystem.entity.empsubmit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.craftover.clickcomponent.Clickable;

public class EmpSubmitByDate extends BaseSeletable implements Tablizable, MultiItemEntity, Clickable
{
    public String taskNo;//单号
    public String ename;//员工
    public String sName;//工序
    public String startTime;//提交时间
    public String clientNo;//客户编号
    public String clientName;//客户名称
    public String craftCodeName;//生产方式
    public int craftCode;
    public int quantity;//数量
    /**
     * Both doubles are appended with Java's default double text, so 12.5 shows as 12.5 and 3 shows
     * as 3.0.
     */
    public double UnitPrice,amount;

    @Override
    public String getColumn1()
    {
        return taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + ename + CipherUtil.decodeXorUtf8(new byte[]{}) + sName + CipherUtil.decodeXorUtf8(new byte[]{}) + startTime;
    }

    @Override
    public String getColumn2()
    {
        return clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + craftCodeName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }

    @Override
    public String getColumn3()
    {
        return sName + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + ename + CipherUtil.decodeXorUtf8(new byte[]{}) + startTime;
    }

    @Override
    public String getColumn4()
    {
        return clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + craftCodeName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + UnitPrice + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }

    @Override
    public int getItemType()
    {
        // The constant 1 gives every instance the same item type; the other row classes in this
        // package use 0, 2, 3, 4 and 5.
        return 1;
    }

    public boolean isHeader()
    {
        // Returns false for every instance, so no row of this class acts as a header.
        return false;
    }



    @Override
    public String getString()
    {
        // Returns null, so callers must handle a missing string.
        return null;
    }

    /**
     * Starts false; setHasClick writes it and hasClicked reads it.
     */
    boolean hasClicked = false;


    public boolean hasClicked()
    {
        return hasClicked;
    }

    @Override
    public void setHasClick(boolean isClick)
    {
        hasClicked = isClick;
    }
}
