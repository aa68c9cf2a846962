/*
 * Holds one row of a process list and renders it as a single line of text through ListItemText.
 * Its int flags are read as booleans.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import app.crypto.CipherUtil;

public class ToMakeProcessEntity extends BaseEntity implements ListItemText {
    public String colorFlag;
    public String acceptTime;
    public String ClientNo;
    public String ClientName;
    public String SendCraftStyle;
    public float unitprice;
    public String ClassName;
    public String ModeName;
    public String StyleName;
    public String taskNo;
    public int isMake;
    public int quantity;
    public int canFlag;
    public int editFlag;

    /**
     * Joins task number, client number, style and quantity, then the CipherUtil string, then the
     * client name and the part of acceptTime before the first split match.
     */
    @Override
    public String getString() {
        return StringUtils.joinTrimmed(taskNo, ClientNo, StyleName, quantity) + CipherUtil.decodeXorUtf8(new byte[]{})
                + StringUtils.joinTrimmed(ClientName, acceptTime.split(CipherUtil.decodeXorUtf8(new byte[]{}))[0]);
    }



    /**
     * Only a value of 1 counts as true; 0 or any other value gives false.
     */
    public boolean canFlag(){
        return canFlag==1;
    }
    public boolean canEdit(){
        return editFlag==1;
    }
}
