/*
 * Flat, selectable record with many public fields for a task's ids, names, amounts, dates and
 * state flags, all filled and read field by field. getString returns null, so any view that shows
 * it through getString gets no text from it.
 */
package com.ixbezo.washsystem.entity;

public class TaskNoDanziModel extends BaseSeletable {

    public int ID;
    public String taskNo;
    public String ReceiveGuid;
    public String ReceiveName;
    public String ReceiveNo;
    public int SettlementState;
    public String StyleGuid;
    public String StyleName;
    public String SendCraftStyle;
    public String factoryGuid;
    public String factoryName;
    public String ClientGuid;
    public String ClientNo;
    public String ClientCodeNo;
    public String ClientName;
    public String craftStyle;
    public int quantity;
    public int Weight;
    public String Brand;
    /**
     * processRemarks and ProcessRemarks are two separate fields because Java names are
     * case-sensitive, so a value set in one is not seen through the other.
     */
    public String processRemarks;
    public String ProcessRemarks;
    public int ClassID;
    public String ClassName;
    public String ModeGuid;
    public String ModeName;
    public String acceptTime;
    public String overTime;
    public String processTime;
    public double WgtPer;

    public double IndemnityAmount;
    public double DiscountAmount;
    public int CheckCraft;
    public int SmallClassID;
    public int PriceFlag;
    public int Additional;
    public int isTask;
    public int FirstFlag;
    public int FirstQuantity;
    public int realSend;
    public int closeFlag;
    public int Storage;
    public String Supplier;
    public String OrderGuid;
    public int touflag;
    public int defective;
    public int taskState;
    public String signFlag;
    public String craftList;
    public String addTime;
    public int ProofNo;
    public double unitprice;
    public String userGuid;
    public String userName;


    @Override
    public String getString() {
        return null;
    }
}
