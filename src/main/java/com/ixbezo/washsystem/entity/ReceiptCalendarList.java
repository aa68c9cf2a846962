/*
 * Receipt calendar summary with totals and per-client entries. Its toString puts a resource string
 * label before each total.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ReceiptCalendarList {
    /**
     * These static labels are read once when the class loads, so AppUpdater.getContext() must
     * already return a context by then, and the values do not change afterwards.
     */
    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string1 = AppUpdater.getContext().getString(2131951984);
    public static String string2 = AppUpdater.getContext().getString(2131953115);

    /**
     * totalQuantity : 3879
     * receivedCount : 28
     * totalCount : 29
     * clientName : 客户99
     * ts : 17
     * tq : 339
     * receivedCount : 17
     */

    public int totalQuantity;
    public int receivedCount;
    public int totalCount;
    public ArrayList<ReceiptCalendarListEntity> list;

    @Override
    public String toString() {
        // The order is totalCount, receivedCount, then totalQuantity, each after its label and
        // decoded text.
        return StringUtils.joinTrimmed(string+ CipherUtil.decodeXorUtf8(new byte[]{})+totalCount ,string1+ CipherUtil.decodeXorUtf8(new byte[]{})+receivedCount,string2+ CipherUtil.decodeXorUtf8(new byte[]{})+totalQuantity);
    }
}
