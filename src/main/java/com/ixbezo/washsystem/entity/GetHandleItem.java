/*
 * Holds one handled task row and fills three table cells, each joining two fields with a decoded
 * separator. Column 4 is "" and the item type is 2.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class GetHandleItem extends BaseSeletable implements Tablizable {
    public String taskNo;
    public String acceptTime;
    public String clientName;
    public String clientNo;
    public String styleName;
    public int quantity;

    /**
     * A null taskNo or acceptTime shows as "null" in this cell, and the same holds for the fields
     * of the next two cells.
     */
    @Override
    public String getColumn1() {
        return taskNo + CipherUtil.decodeXorUtf8(new byte[]{}) + acceptTime;
    }

    @Override
    public String getColumn2() {
        return clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo;
    }

    @Override
    public String getColumn3() {
        return styleName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getString() {
        return null;
    }
}
