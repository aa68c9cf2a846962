/*
 * Holds one rework entry as a selectable list row and builds two display-column strings from its
 * fields. getColumn1ReworkSet and getColumn2ReworkSet join fields with separators decoded by
 * CipherUtil and pass the builder to a_2.g, while isShow is a per-row flag that toggleState flips.
 */
package com.ixbezo.washsystem.entity;

import listitem.ListItemText;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

@SuppressWarnings("unused")
public class ReworkSetDan extends BaseSeletable implements ListItemText {
    public String ClientNo;
    public String ClientName;
    public String DateforOrder;
    public int OrderQuantity;
    public int Additional;
    public int Storage;
    public int realSend;
    public int balance;
    /**
     * Meets ListItemText by delegating to toString, so the row text is whatever toString yields
     * for this instance.
     */
    @Override
    public String getString() {
        return toString();
    }

    public String taskNo;


    public String StyleName;
    public String acceptTime;
    public int quantity;
    public String SendCraftStyle;
    public String ClientGuid;
    public int firstFlag;

    public String signFlag;

    public int picFlag;
    /**
     * Starts false; within this class only toggleState changes it.
     */
    public boolean isShow = false;


    public void toggleState() {
        isShow = !isShow;
    }


    /**
     * StringBuilder appends null fields as the text "null" and appends quantity as its decimal int
     * value.
     */
    public String getColumn1ReworkSet() {
        StringBuilder builder = new StringBuilder().append(ClientNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(ClientName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(taskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(quantity);
        return a_2.g(new byte[]{}, builder);
    }

    public String getColumn2ReworkSet() {
        StringBuilder builder = new StringBuilder().append(StyleName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(acceptTime);
        return a_2.g(new byte[]{}, builder);
    }
}
