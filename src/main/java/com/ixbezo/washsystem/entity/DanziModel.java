package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class DanziModel extends BaseEntity{
    public int ID;
    public String DriverGuid;
    public String DriverName;
    public String DateforOrder;
    public String DateforSample;
    public String DateforFirst;
    public String ProcessRemarks;
    public String Brand;
    public int FirstQuantity;
    public int FirstFlag;
    public double unitprice;
    public double WgtPer;
    public String overTime;
    public String ReceiveGuid;
    public String ReceiveName;
    public String SendGuid;
    public String SendName;
    public String ReceiveNo;
    public String signFlag;
    public String SendCraftStyle;
    public double IndemnityAmount;
    public double DiscountAmount;
    public String IndemnityReason;
    /**
     * 客户名称列
     */
    public String ClientName;
    /**
     * 客户编号
     */
    public String ClientNo;
    public String acceptTime;
    public String handTime;
    public String processTime;
    public int taskState;
    public String sendTime;
    public int quantity;
    public int ProofNo;
    public String processRemarks;
    public String ClientGuid;
    public String ModeGuid;
    public String ModeName;
    public String StyleGuid;
    public String StyleName;
    public int SettlementState;
    public String SettlementDate;
    public int realSend;
    public int defective;
    public String sendRemarks;
    public String addTime;
    public int isTask;
    public String taskTime;
    public String craftList;
    public int CheckCraft;
    public int ClassID;
    public int PriceFlag;
    public String ClassName;
    public String factoryGuid;
    public String factoryName;
    public int touflag;
    /**
     * 是否结单
     */
    public int closeFlag;
    public int Weight;
    public String ClientCodeNo;
    public String craftStyle;
    public int Storage;
    public String SettlementYear;
    public String SettlementMonth;
    public int SmallClassID;
    public int Additional;
    @Deprecated
    public String Supplier;

    @Override
    public String toString() {
        return CipherUtil.decode(new byte[]{}) +
                ID + CipherUtil.decode(new byte[]{}) +
                ClientName + '\'' + CipherUtil.decode(new byte[]{}) +
                quantity + CipherUtil.decode(new byte[]{}) +
                craftStyle + '\'' + CipherUtil.decode(new byte[]{}) +
                signFlag + '\'' + CipherUtil.decode(new byte[]{}) +
                acceptTime + '\'' + CipherUtil.decode(new byte[]{}) +
                handTime + '\'' + CipherUtil.decode(new byte[]{}) +
                processTime + '\'' + CipherUtil.decode(new byte[]{}) +
                overTime + '\'' + CipherUtil.decode(new byte[]{}) +
                sendTime + '\'' + CipherUtil.decode(new byte[]{}) +
                processRemarks + '\'' + CipherUtil.decode(new byte[]{}) +
                taskState + CipherUtil.decode(new byte[]{}) +
                realSend + CipherUtil.decode(new byte[]{}) +
                defective + CipherUtil.decode(new byte[]{}) +
                sendRemarks + '\'' + CipherUtil.decode(new byte[]{}) +
                addTime + '\'' + CipherUtil.decode(new byte[]{}) +
                isTask + CipherUtil.decode(new byte[]{}) +
                taskTime + '\'' + CipherUtil.decode(new byte[]{}) +
                craftList + '\'' + CipherUtil.decode(new byte[]{}) +
                ClientGuid + '\'' + CipherUtil.decode(new byte[]{}) +
                ModeGuid + '\'' + CipherUtil.decode(new byte[]{}) +
                ModeName + '\'' + CipherUtil.decode(new byte[]{}) +
                StyleGuid + '\'' + CipherUtil.decode(new byte[]{}) +
                StyleName + '\'' + CipherUtil.decode(new byte[]{}) +
                SettlementState + CipherUtil.decode(new byte[]{}) +
                SettlementDate + '\'' + CipherUtil.decode(new byte[]{}) +
                SendName + '\'' + CipherUtil.decode(new byte[]{}) +
                SendGuid + '\'' + CipherUtil.decode(new byte[]{}) +
                ReceiveName + '\'' + CipherUtil.decode(new byte[]{}) +
                ReceiveGuid + '\'' + CipherUtil.decode(new byte[]{}) +
                ClientNo + '\'' + CipherUtil.decode(new byte[]{}) +
                ReceiveNo + '\'' + CipherUtil.decode(new byte[]{}) +
                Storage + CipherUtil.decode(new byte[]{}) +
                SettlementYear + '\'' + CipherUtil.decode(new byte[]{}) +
                SettlementMonth + '\'' + CipherUtil.decode(new byte[]{}) +
                CheckCraft + CipherUtil.decode(new byte[]{}) +
                ClassID + CipherUtil.decode(new byte[]{}) +
                ClassName + '\'' + CipherUtil.decode(new byte[]{}) +
                FirstFlag + CipherUtil.decode(new byte[]{}) +
                unitprice + CipherUtil.decode(new byte[]{}) +
                ClientCodeNo + '\'' + CipherUtil.decode(new byte[]{}) +
                SendCraftStyle + '\'' + CipherUtil.decode(new byte[]{}) +
                FirstQuantity + CipherUtil.decode(new byte[]{}) +
                ProofNo + CipherUtil.decode(new byte[]{}) +
                PriceFlag + CipherUtil.decode(new byte[]{}) +
                Brand + '\'' + CipherUtil.decode(new byte[]{}) +
                Supplier + '\'' + CipherUtil.decode(new byte[]{}) +
                IndemnityAmount + CipherUtil.decode(new byte[]{}) +
                DiscountAmount + CipherUtil.decode(new byte[]{}) +
                IndemnityReason + '\'' + CipherUtil.decode(new byte[]{}) +
                DateforSample + '\'' + CipherUtil.decode(new byte[]{}) +
                DateforFirst + '\'' + CipherUtil.decode(new byte[]{}) +
                DateforOrder + '\'' + CipherUtil.decode(new byte[]{}) +
                Additional + CipherUtil.decode(new byte[]{}) +
                touflag + CipherUtil.decode(new byte[]{}) +
                closeFlag +
                '}';
    }
}
