/*
 * Piece-work record for one employee and one craft on a task, with price, quantity, timing and
 * ids. It can be copied with clone and gives an empty display text.
 */
package com.ixbezo.washsystem.entity;

public class GxJijianEntity extends BaseSeletable implements Cloneable {
    public String EmployeeGuid;
    public String EmployeeName;
    public int CraftCode;
    public String CraftCodeName;
    public double UnitPrice;
    public int Quantity;

    public String ClientName;
    public String ClientNo;
    public String PieceGuid;
    public String TaskNo;
    public String StartTime;
    public String AddTime;
    public String UserID;
    public int processID;
    public String codeGuid;

    @Override
    public String getString() {
        return "";
    }

    /**
     * Casts the result of super.clone; if CloneNotSupportedException is thrown, the stack trace is
     * printed and null is returned.
     */
    @Override
    public GxJijianEntity clone() {
        GxJijianEntity c = null;
        try {
            c = (GxJijianEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return c;
    }
}
