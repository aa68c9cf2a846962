/*
 * Holds one self-submitted craft record from the server and renders it as a single display line.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class SelfTijiao extends BaseSeletable {

    public int ID;
    public String TaskNo;
    public double Price;
    public String CraftCode;
    public String CraftName;
    public String CraftCodeName;
    public String addTime;
    public String StartTime;
    public int CraftID;
    public int syQuantity;
    public String ClientNo;
    public String ClientName;
    public int allQuantity;
    public int ColorFlag;
    public int EmployeeID;
    public String EmployeeName;
    public int myQuantity;
    /**
     * Starts at zero; getString never reads it.
     */
    public int sumbitQuantity = 0;

    @Override
    public String getString() {
        // Appends TaskNo, CraftCodeName, syQuantity, allQuantity, ClientName and ClientNo with a
        // decoded separator between each pair; StringBuilder writes a null String field as the
        // text null.
        return new StringBuilder().append(TaskNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(CraftCodeName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(syQuantity)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(allQuantity)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(ClientName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(ClientNo)
                .toString();
    }


}
