/*
 * Piece-work salary row for one employee and one craft, with quantity, unit price, amount, style
 * and dan, each read and written through its getter and setter. It gives an empty display text.
 */
package com.ixbezo.washsystem.entity;

public class JijianSalary2 extends BaseSeletable {

    public String EmployeeGuid;
    public String EmployeeName;
    public int CraftCode;
    public String CraftCodeName;
    public int Quantity;
    public String StyleName;
    public double UnitPrice;
    /**
     * Stored as given; nothing here derives it from Quantity and UnitPrice, so the two can
     * disagree if only one side is set.
     */
    public double amount;
    public int dan;


    public String getEmployeeGuid() {
        return EmployeeGuid;
    }

    public void setEmployeeGuid(String employeeGuid) {
        EmployeeGuid = employeeGuid;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public int getCraftCode() {
        return CraftCode;
    }

    public void setCraftCode(int craftCode) {
        CraftCode = craftCode;
    }

    public String getCraftCodeName() {
        return CraftCodeName;
    }

    public void setCraftCodeName(String craftCodeName) {
        CraftCodeName = craftCodeName;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getDan() {
        return dan;
    }

    public void setDan(int dan) {
        this.dan = dan;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setStyleName(String styleName) {
        StyleName = styleName;
    }

    /**
     * Returns an empty string, so this row gives no text to list or spinner display.
     */
    @Override
    public String getString() {
        return "";
    }
}
