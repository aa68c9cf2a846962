/*
 * Chemical cost row for a task, giving the raw material's price and quantity and a per-unit cost
 * derived from them.
 */
package com.ixbezo.washsystem.entity;

public class ChemicalCostEntity extends BaseSeletable {
    public String taskNo;
    public double quantity;
    public String rawGuid;
    public String rawName;
    public double rawPrice;
//    计算后的最终核算成本
    public double calcedUnitPrice;

    /**
     * Spreads the total material cost over `cuiDan`; price 12.5, quantity 4 and `cuiDan` 10 give
     * 5.0. Double division means 0 yields Infinity or NaN instead of throwing.
     */
    public void calcedUnitPrice(int cuiDan) {
        this.calcedUnitPrice = (rawPrice * quantity) / cuiDan;
    }

    @Override
    public String getString() {
        return null;
    }
}
