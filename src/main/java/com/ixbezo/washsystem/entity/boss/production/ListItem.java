/*
 * One production detail row with craft, employee and style fields plus amount, price, quantity and
 * dan, filled from JSON into ProductionData.list.
 */
package com.ixbezo.washsystem.entity.boss.production;

public class ListItem {
    public int CraftID;

    public String CraftName;

    public String CraftCode;

    public String CraftCodeName;

    public int EmployeeID;

    public String EmployeeName;

    public double Amount;

    public double Price;

    public int Quantity;

    public int dan;

    public String StyleName;

}
