/*
 * Holds settlement values, all as strings, plus an isShow flag; getString returns an empty string,
 * not null.
 */
package com.ixbezo.washsystem.entity;

public class SettlementOnlyEntity extends BaseSeletable {

    public String taskNo;
    public String realCount;
    public String amount;
    public String additional;
    public String SettlementYear;
    public String SettlementMonth;
    public String DiscountAmount;
    public String IndemnityAmount;
    public String IndemnityReason;
    public String SendCraftStyle;
    public String StyleName;
    public String ClientName;
    public String unitprice;
    public String ClientNo;
    public boolean isShow;

    @Override
    public String getString() {
        return "";
    }
}
