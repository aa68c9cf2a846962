/*
 * Selectable monthly settlement row for a client; every amount and quantity is held as a String,
 * so callers parse them before doing math.
 */
package com.ixbezo.washsystem.entity;

public class NetIncome extends BaseSeletable {

    public String ClientGuid;
    public String IndDisAmount;
    public String SettlementYear;
    public String Additional;
    public String Quantity;
    public String SettlementMonth;
    public String PaymentAmount;
    public String ClientName;
    public String jiesuan;
    public String backQuantity;
    public String cha;
    public String realsend;
    public String amount;//金额

    @Override
    public String getString() {
        return null;
    }
}
