/*
 * One detail line of chemical usage, with every value held as a string, including times, Quantity,
 * rawPrice and amount.
 */
package com.ixbezo.washsystem.entity;

public class ChemicalUsageDetailEntity extends BaseSeletable {
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String craftCodeName;
    public String employeeName;
    public String outdate;
    public String times;
    public String rawName;
    public String Quantity;
    public String rawPrice;
    public String amount;

    @Override
    public String getString() {
        return null;
    }
}
