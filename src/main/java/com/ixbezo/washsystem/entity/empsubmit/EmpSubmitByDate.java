package com.ixbezo.washsystem.entity.empsubmit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import app.click.ClickMarkable;

public class EmpSubmitByDate extends BaseSeletable implements Tablizable, MultiItemEntity, ClickMarkable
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
    public double UnitPrice,amount;

    @Override
    public String getColumn1()
    {
        return taskNo + CipherUtil.decrypt(new byte[]{}) + ename + CipherUtil.decrypt(new byte[]{}) + sName + CipherUtil.decrypt(new byte[]{}) + startTime;
    }

    @Override
    public String getColumn2()
    {
        return clientNo + CipherUtil.decrypt(new byte[]{}) + clientName + CipherUtil.decrypt(new byte[]{}) + craftCodeName + CipherUtil.decrypt(new byte[]{}) + quantity;
    }

    @Override
    public String getColumn3()
    {
        return sName + CipherUtil.decrypt(new byte[]{}) + taskNo + CipherUtil.decrypt(new byte[]{}) + ename + CipherUtil.decrypt(new byte[]{}) + startTime;
    }

    @Override
    public String getColumn4()
    {
        return clientNo + CipherUtil.decrypt(new byte[]{}) + clientName + CipherUtil.decrypt(new byte[]{}) + craftCodeName + CipherUtil.decrypt(new byte[]{}) + quantity + CipherUtil.decrypt(new byte[]{}) + UnitPrice + CipherUtil.decrypt(new byte[]{}) + amount;
    }

    @Override
    public int getItemType()
    {
        return 1;
    }

    public boolean isHeader()
    {
        return false;
    }



    @Override
    public String getString()
    {
        return null;
    }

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
