/*
 * Carries the fields of one mobile task for editing. Every String field starts as "" rather than
 * null, so reading one before it is assigned gives no null, while numeric fields start at zero.
 */
package com.ixbezo.washsystem.entity;

public class EditMobileTaskData {

    public int ID;
    public String TaskNo = "";
    public int FirstFlag;
    public String ClientGuid = "";
    public String ModeGuid = "";
    public String ModeName = "";
    public String ClientName = "";
    public String StyleName = "";
    public String CraftStyle = "";
    public int Quantity;
    public String SignFlag = "";
    public String ClientNo = "";
    public int ClassID;
    public int SmallClassID;
    public String AcceptTime = "";
    public String ProcessRemarks = "";
    public String ClassName = "";
    public String SmallClassName = "";
    public String SendCraftStyle = "";

    public int Weight;
    public double UnitPrice;
    public double WgtPer;
    public String Brand = "";
    public String sFileNameList = "";
}
