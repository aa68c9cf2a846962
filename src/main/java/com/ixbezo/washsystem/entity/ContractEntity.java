/*
 * Contract record whose display text is built from task number, client name, client number, style
 * name and process remarks through StringUtils.joinNonEmpty.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class ContractEntity extends BaseSeletable
{
    public String taskno;
    public String ClientName;
    public String ClientNo;
    public String StyleName;
    public String SendCraftStyle;
    public String handPics;
    public String processRemarks;
    public double unitprice;
    public String acceptTime;
    public String Supplier;
    public String ClientGuid;
    public int quantity;
    public int totalReviceQuantity;
    public int Storage;
    public int ID;

    /**
     * Only these five fields go into the display text; price, quantities, supplier, storage and ID
     * are left out.
     */
    @Override
    public String getString()
    {
        return StringUtils.joinNonEmpty(taskno, ClientName, ClientNo, StyleName, processRemarks);
    }
}
