/*
 * One date's quantity summary: a date, a total and a list of per-client quantity items; its
 * display text is date, a separator and total.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ReceiveViewQty extends BaseSeletable {
    public String date;
    public String total;
    public ArrayList<ReceiveViewQtyItem> list;

    @Override
    public String getString() {
        return date + CipherUtil.decodeXorUtf8(new byte[]{}) + total;
    }

}
