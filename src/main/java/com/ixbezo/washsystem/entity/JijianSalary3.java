/*
 * Piece-work detail row that gives one craft line on a task, with quantity, price, client and
 * start time; its display text is empty.
 */
package com.ixbezo.washsystem.entity;

public class JijianSalary3 extends BaseSeletable {

    public String TaskNo;
    public String CraftCodeName;
    public int Quantity;
    public double UnitPrice;
    public String ClientName;
    public String StartTime;
    public String ClientNo;
    public String StyleName;

    @Override
    public String getString() {
        return "";
    }

}
