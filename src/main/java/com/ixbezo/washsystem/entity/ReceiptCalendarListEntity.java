/*
 * One client's line in the receipt calendar, with its task list and two labelled text forms.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ReceiptCalendarListEntity {

    /**
     * Loaded once at class initialisation from the app context. string3 is used only by toString2.
     */
    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string1 = AppUpdater.getContext().getString(2131951984);
    public static String string3 = AppUpdater.getContext().getString(2131953109);
    public static String string2 = AppUpdater.getContext().getString(2131953115);

    /**
     * clientName : 客户99
     * ts : 17
     * tq : 339
     * receivedCount : 17
     */
    public String clientName;
    public int ts;
    public int tq;
    public int receivedCount;
    public ArrayList<TaskList> taskList;

    @Override
    public String toString() {
        // clientName comes first, then ts, receivedCount and tq, each with its label.
        return StringUtils.joinTrimmed(clientName,string+ CipherUtil.decodeXorUtf8(new byte[]{})+ts,string1+ CipherUtil.decodeXorUtf8(new byte[]{})+receivedCount,string2+ CipherUtil.decodeXorUtf8(new byte[]{})+tq);
    }

    public String toString2() {
        // Same as toString, except that receivedCount is labelled with string3 instead of string1.
        return StringUtils.joinTrimmed(clientName,string+ CipherUtil.decodeXorUtf8(new byte[]{})+ts,string3+ CipherUtil.decodeXorUtf8(new byte[]{})+receivedCount,string2+ CipherUtil.decodeXorUtf8(new byte[]{})+tq);
    }
}
