/*
 * Plain data holder for one order record. Almost every field is public and is read or written
 * directly, with no checks, and dates and times stay as raw strings rather than parsed values. The
 * class's only behaviour is toString, which builds one debug line by chaining each printed field
 * after a separator from CipherUtil.decodeXorUtf8. A new field is not picked up on its own:
 * toString has to be edited by hand to show it.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class DanziModel extends BaseEntity{
    public int ID;
    public String DriverGuid;
    public String DriverName;
    public String DateforOrder;
    public String DateforSample;
    public String DateforFirst;
    /**
     * This is a separate field from the lowercase processRemarks below. Java names are
     * case-sensitive, so the two can hold different values, and toString prints only the lowercase
     * one.
     */
    public String ProcessRemarks;
    public String Brand;
    public int FirstQuantity;
    public int FirstFlag;
    /**
     * Kept as a double, so toString prints it in Java's double form: 12.5 stays 12.5, but ten
     * million prints as 1.0E7.
     */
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
    /**
     * Distinct from ProcessRemarks above; this is the one that toString prints.
     */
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
    /**
     * A whole-number int, unlike the double WgtPer. toString prints neither of them.
     */
    public int Weight;
    public String ClientCodeNo;
    public String craftStyle;
    public int Storage;
    public String SettlementYear;
    public String SettlementMonth;
    public int SmallClassID;
    public int Additional;
    /**
     * Still printed by toString despite the deprecation marker, so removing this field also means
     * editing toString.
     */
    @Deprecated
    public String Supplier;

    @Override
    public String toString() {
        // Numeric fields are appended bare, and each String field is followed by a single-quote
        // character. Because this is string concatenation, a null String field prints as the text
        // null instead of failing. Left out of the output are DriverGuid, DriverName,
        // ProcessRemarks, WgtPer, factoryGuid, factoryName, Weight and SmallClassID. The closing
        // brace is added last as a char, which still concatenates because the left side is already
        // a String.
        return CipherUtil.decodeXorUtf8(new byte[]{}) +
                ID + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ClientName + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                quantity + CipherUtil.decodeXorUtf8(new byte[]{}) +
                craftStyle + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                signFlag + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                acceptTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                handTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                processTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                overTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                sendTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                processRemarks + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                taskState + CipherUtil.decodeXorUtf8(new byte[]{}) +
                realSend + CipherUtil.decodeXorUtf8(new byte[]{}) +
                defective + CipherUtil.decodeXorUtf8(new byte[]{}) +
                sendRemarks + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                addTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                isTask + CipherUtil.decodeXorUtf8(new byte[]{}) +
                taskTime + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                craftList + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ClientGuid + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ModeGuid + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ModeName + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                StyleGuid + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                StyleName + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SettlementState + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SettlementDate + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SendName + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SendGuid + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ReceiveName + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ReceiveGuid + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ClientNo + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ReceiveNo + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                Storage + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SettlementYear + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SettlementMonth + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                CheckCraft + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ClassID + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ClassName + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                FirstFlag + CipherUtil.decodeXorUtf8(new byte[]{}) +
                unitprice + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ClientCodeNo + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                SendCraftStyle + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                FirstQuantity + CipherUtil.decodeXorUtf8(new byte[]{}) +
                ProofNo + CipherUtil.decodeXorUtf8(new byte[]{}) +
                PriceFlag + CipherUtil.decodeXorUtf8(new byte[]{}) +
                Brand + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                Supplier + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                IndemnityAmount + CipherUtil.decodeXorUtf8(new byte[]{}) +
                DiscountAmount + CipherUtil.decodeXorUtf8(new byte[]{}) +
                IndemnityReason + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                DateforSample + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                DateforFirst + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                DateforOrder + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                Additional + CipherUtil.decodeXorUtf8(new byte[]{}) +
                touflag + CipherUtil.decodeXorUtf8(new byte[]{}) +
                closeFlag +
                '}';
    }
}
