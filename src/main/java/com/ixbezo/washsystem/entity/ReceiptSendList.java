/*
 * Send calendar summary with totals and per-client SendReceiveListEntity rows.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ReceiptSendList {

    /**
     * Shared static labels read when the class loads, so the app context must be available by
     * then.
     */
    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string1 = AppUpdater.getContext().getString(2131951984);
    public static String string2 = AppUpdater.getContext().getString(2131953115);


    /**
     * receivedCount : 0
     * totalCount : 1
     * list : [{"clientName":"测试客户8","ts":10,"tq":300,"tc":1},{"clientName":"测试客户9","ts":8,"tq":800,"tc":2}]
     */

    public int receivedCount;
    public int totalCount;
    public int tq;
    public ArrayList<SendReceiveListEntity> list;

    @Override
    public String toString() {
        // Joins totalCount, receivedCount and tq through StringUtils.joinTrimmed, each after its
        // label and decoded text.
        return StringUtils.joinTrimmed(string + CipherUtil.decodeXorUtf8(new byte[]{})+totalCount,string1+ CipherUtil.decodeXorUtf8(new byte[]{})+receivedCount,string2+ CipherUtil.decodeXorUtf8(new byte[]{})+tq);
    }
}
