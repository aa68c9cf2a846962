/*
 * Maps one send record row, including its settlement, indemnity and transport fields; getString
 * returns null, so the class gives no display text.
 */
package com.ixbezo.washsystem.entity;

public class SendRecordEntity extends BaseSeletable {
    public int ID;
    public String UserGuid;
    public String UserName;
    public String SendGuid;
    /**
     * Starts as an empty string instead of null.
     */
    public String DeliveryGuid = "";
    public int SettlementState;
    public String SendTime;
    public String SendName;
    public String factoryGuid;
    public String factoryName;
    public String TaskNo;
    public int RealSend;
    /**
     * unitPrice and unitprice are separate fields that differ only in case, and each is filled on
     * its own.
     */
    public double unitPrice;
    public double unitprice;
    public int Storage;
    public String SendRemarks;
    public String AddTime;
    public int Additional;
    public int IsArrive;
    public String carNumber;
    public int weight;
    public String distanceflag;
    public int SettlementYear;
    public int SettlementMonth;
    public double DiscountAmount;

    public String IndemnityReason;
    public double IndemnityAmount;
    public String SettlementDate;
    public int pack;
    @Override
    public String getString() {
        return null;
    }
}
