/*
 * Selectable row of supplier amounts held as strings; getString shows SupplierName.
 */
package com.ixbezo.washsystem.entity;

public class SupplierSumItem extends BaseSeletable {

    public String Discount;
    public String NoPay;
    public String PayMent;
    public String SupplierName;
    public String fee;

    @Override
    public String getString() {
        return SupplierName;
    }
}
