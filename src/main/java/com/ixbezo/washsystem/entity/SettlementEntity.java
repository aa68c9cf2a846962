/*
 * Maps one settlement row with task, client, order, send, receive and amount fields for a
 * selectable list. Of all these fields, only taskNo, ClientNo, SendCraftStyle, SettlementYear,
 * SettlementMonth, realSend and IndemnityAmount shape the display text built by getString.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class SettlementEntity extends BaseSeletable {
    public int ID;
    public int ClassID;
    public int Additional;
    public int SettlementState;
    public String ClassName;
    public String StyleName;
    public String ClientNo;
    public String ClientCodeNo;
    public String ClientName;
    public String ClientGuid;
    public String StyleGuid;
    public String OrderGuid;
    public String Supplier;
    public String craftList;
    public int taskState;
    public int ProofNo;
    public String Brand;
    public String val;
    public String DateforOrder;
    public String DateforSample;
    public String DateforFirst;
    public int FirstFlag;
    public int PriceFlag;
    public String ModeGuid;
    public String ModeName;
    public int CheckCraft;
    public String userGuid;
    public String userName;
    public String SendGuid;
    public String ReceiveGuid;
    public String acceptTime;

    /**
     * Year and month are kept as two ints and are only combined inside getString.
     */
    public int SettlementMonth;
    public int SettlementYear;

    public int Storage;
    public String SendName;
    public int FirstQuantity;
    public String ReceiveName;
    public String ReceiveNo;
    public String SettlementDate;
    public double DiscountAmount;
    public double IndemnityAmount;
    public String IndemnityReason;
    public String SendCraftStyle;
    public double unitprice;

    public String taskNo;
    public String sendTime;
    public String craftStyle;
    public String processTime;
    public String taskTime;
    public String addTime;
    public String handTime;
    public String overTime;
    public int realSend;
    public double amount;
    public String sendRemarks;
    public String processRemarks;
    public int touflag;
    public int deliveryCloseFlag;
    public int closeFlag;
    /**
     * Not part of the display text; a plain boolean that defaults to false.
     */
    public boolean isShow;
    public int backQuantity;
    public int totalReviceQuantity;
    public int isTask;
    public String signFlag;

    public int realCount;
    public int quantity;
    public int chashu;
    public int defective;

    @Override
    public String getString() {
        // The year, a decoded separator and the month form one item; for example, month 7 adds the
        // year digits, the separator and 7 as a single piece between SendCraftStyle and realSend.
        return StringUtils.joinTrimmed(taskNo, ClientNo, SendCraftStyle, SettlementYear + CipherUtil.decodeXorUtf8(new byte[]{}) + SettlementMonth, realSend, IndemnityAmount);
    }
}
