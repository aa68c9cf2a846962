/*
 * One client's quantity entry, with a name, a quantity text and a percent. getPercent returns
 * percent as stored, with no range check, and the display text is cName, a separator and qty.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.ui.receiveview.listener.Percentize;

import app.crypto.CipherUtil;

public class ReceiveViewQtyItem extends BaseSeletable implements Percentize {
    public String cName;
    public String qty;
    public int percent;//百分比

    @Override
    public int getPercent() {
        return percent;
    }


    @Override
    public String getString() {
        return cName + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
    }
}
