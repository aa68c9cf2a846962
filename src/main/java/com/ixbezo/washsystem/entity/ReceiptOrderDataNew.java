/*
 * Totals row for the receive and send order list, generic in T only to type its list entries.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import model.ReceiveOrderItem;

import app.crypto.CipherUtil;

import java.util.ArrayList;

/**
 * 收发列表的总计对象
 */
public class ReceiptOrderDataNew<T> extends ReceiveOrderItem {
    public int td, tq;
    public ArrayList<ReceiveOrderListEntityNew<T>> list;

    @Override
    public int getItemType() {
        // Item type 4, where ReceiptDataNew reports 2.
        return 4;
    }

    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string2 = AppUpdater.getContext().getString(2131953115);

    @Override
    public String getColumn1() {
        return "";
    }

    @Override
    public String getColumn2() {
        // td and tq show in columns 2 and 3, while columns 1 and 4 stay empty.
        return "" + td;
    }

    @Override
    public String getColumn3() {
        return "" + tq;
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(string+ CipherUtil.decodeXorUtf8(new byte[]{})+td ,string2+ CipherUtil.decodeXorUtf8(new byte[]{})+tq);
    }
}
