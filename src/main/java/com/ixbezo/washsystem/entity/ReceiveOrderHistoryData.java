/*
 * Holds two totals, td and ts, plus a list of MakeOrderModel rows, and shows them as a table row
 * whose text sits only in the first column. The other three columns are null, and the item type is
 * 0.
 */
package com.ixbezo.washsystem.entity;

import header.HeaderInflater;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiveOrderHistoryData implements Serializable, Tablizable {
    public int td;
    public int ts;
    public ArrayList<MakeOrderModel> list;

    @Override
    public String getColumn1() {
        // Builds the text in this order: a string resource, a decoded separator, ts, a second
        // resource with a byte prefix, another separator, then td.
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendString(2131953227, builder);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(ts);
        ViewHelper.appendBytesAndResource(new byte[]{85}, builder, 2131953228);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(td);
        return builder.toString();
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
