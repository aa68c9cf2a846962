/*
 * One task row of a make order, shown as a two-line table item. The first line joins source name,
 * work-order line number and style. The second line joins quantity, add time and urgent flag.
 * Every part is joined with the string returned by CipherUtil.decodeXorUtf8.
 */
package com.ixbezo.washsystem.entity.MakeOrder;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class MakeOrderDetailModel extends BaseSeletable implements Tablizable {
    public int ID;
    public String clientGuid;
    public String clientName;
    public String styleGuid;
    public String styleName;
    public int classID;
    public String className;
    public int SmallClassID;
    public String SmallClassName;
    public String userGuid;
    public String userName;
    public String signFlag;
    public String cutCode;
    public int quantity;
    public String addTime;
    public String clientNo;//工作单行号
    public int status;//0待出票，1生产中，2已收货，3已完成，4已取消，5已驳回
    public String fromCode;
    public String fromName;
    public ArrayList<PictureEntity> pic;


    @Override
    public String getColumn1() {
        return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + this.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + this.styleName;
    }

    @Override
    public String getColumn2() {
        return this.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + this.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + this.signFlag;
    }

    /**
     * Returns the same text as getColumn1, so a list label matches the table's first line.
     */
    @Override
    public String getString() {
        return fromName + CipherUtil.decodeXorUtf8(new byte[]{}) + this.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + this.styleName;
    }

    /**
     * Columns 3 and 4 return null, so the row fills only two columns.
     */
    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    /**
     * Uses item type 2, the same value returned by MakeOrderModel and MakeOrderModel2.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
