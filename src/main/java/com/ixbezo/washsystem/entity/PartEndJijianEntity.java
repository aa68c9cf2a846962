/*
 * Holds one piece-work record for a task's process and employee, with quantity and unit price, as
 * a selectable item.
 */
package com.ixbezo.washsystem.entity;

public class PartEndJijianEntity extends BaseSeletable {
    public int Quantity;

    public String AddTime;
    public String TaskNo;
    public String ClientName;
    public String ClientNo;
    public int CraftCode;
    public String EmployeeName;
    public String EmployeeGuid;
    public String StartTime;
    public String CraftCodeName;
    public double UnitPrice;

    public String PieceGuid;

    public String UserID;

    public String codeGuid;
    public int processID;

    /**
     * Returns an empty string, so this item supplies no text of its own to the selection base.
     */
    @Override
    public String getString() {
        return "";
    }
}
