/*
 * Cost report row for a task, holding prices, cost totals and quantities. unitprice and
 * tempunitprice are compared by showSubmitBtn, which is true while they differ, and sync copies
 * unitprice into tempunitprice so the two match again. Equality and hashing rest only on ID and
 * OrderGuid, and clone gives a shallow copy.
 */
package com.ixbezo.washsystem.entity;

import java.util.Objects;

public class CostReportEntity extends BaseSeletable implements Cloneable {

    public String taskNo;
    public String colorFlag;
    public double unitprice;
    public double tempunitprice;
    public double proportion;
    public double totalPrice;
    public double totalHumanCost;
    public double totalChemicalCost;
    public double totalCost;
    public int priceCheck;
    public String ClientName;
    public String ClientNo;
    public String SendCraftStyle;
    public String OrderGuid;
    public int quantity;
    public int totalReviceQuantity;
    public int realSend;
    public int ID;
    public int OrderQuantity;

    /**
     * Exact double comparison: 12.5 against 12.5 gives false, while 12.5 against 13.0 gives true.
     */
    public boolean showSubmitBtn() {
        return tempunitprice != unitprice;
    }

    public void sync()
    {
        tempunitprice = unitprice;
    }

    @Override
    public String getString() {
        return "";
    }

    /**
     * Two rows with the same ID and OrderGuid count as equal even when their prices or quantities
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CostReportEntity that = (CostReportEntity) o;
        return ID == that.ID &&
                Objects.equals(OrderGuid, that.OrderGuid);
    }

    @Override
    public int hashCode() {
        int result = ID;
        // Uses the usual 31-based combination, and a null OrderGuid adds 0; for example, ID 5 with
        // a null guid hashes to 31 * 5 + 0 = 155.
        result = 31 * result + (OrderGuid != null ? OrderGuid.hashCode() : 0);
        return result;
    }

    @Override
    public CostReportEntity clone() {
        Object value = null;
        try {
            value = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return (CostReportEntity) value;
    }
}
