/*
 * Holds a public-field form of the ListBean record and shows it in lists as one line built from
 * taskNo, ClientNo, ClientName, StyleName and quantity. Some field types differ from
 * OrderPrice.DataBean.ListBean. The date fields, handTime and IndemnityReason are Strings here,
 * and IndemnityAmount and DiscountAmount are ints.
 */
package com.ixbezo.washsystem.entity.sample;

import app.util2.StringUtils;

import listitem.ListItemText;

import com.ixbezo.washsystem.entity.BaseEntity;

public class OrderPriceItem extends BaseEntity implements ListItemText {

    public String signFlag;
    public int defective;
    public String handTime;
    public String ModeGuid;
    public String ModeName;
    public int Storage;
    public String ReceiveNo;
    public String ReceiveName;
    public String ReceiveGuid;
    public String StyleName;
    public int isTask;
    public String taskTime;
    public String craftList;
    public int touflag;
    public String sendRemarks;
    public int quantity;
    public String SendName;
    public String SendGuid;
    public String sendTime;
    public String SendCraftStyle;
    public int taskState;
    public String acceptTime;
    public String processRemarks;
    public String overTime;
    public String ClientNo;
    public String ClientGuid;
    public String OrderGuid;
    public String ClientCodeNo;
    public String ClientName;
    public String Brand;
    public String Supplier;
    public String taskNo;
    public int ClassID;
    public String ClassName;
    /**
     * unitprice remains a double, unlike the two amount fields further down.
     */
    public double unitprice;
    public String userGuid;
    public String StyleGuid;
    public int ProofNo;
    public int FirstQuantity;
    public String DateforFirst;
    public String DateforSample;
    public int SettlementState;
    public String DateforOrder;
    public String userName;
    public String SettlementDate;
    public int SettlementMonth;
    public int SettlementYear;
    public int CheckCraft;
    public String IndemnityReason;
    /**
     * Declared as int, so it cannot hold a fractional amount; assigning a double needs a cast that
     * truncates, turning 12.75 into 12.
     */
    public int IndemnityAmount;
    public int PriceFlag;
    public int DiscountAmount;
    public int ID;
    public int Additional;
    public int FirstFlag;
    public String addTime;
    public String craftStyle;
    public String processTime;
    public int realSend;

    @Override
    public String getString() {
        // Passes the five values to StringUtils.joinTrimmed in this order. quantity goes in as an
        // int, so an unset quantity is passed as 0 rather than null.
        return StringUtils.joinTrimmed(taskNo, ClientNo, ClientName, StyleName, quantity);
    }
}
