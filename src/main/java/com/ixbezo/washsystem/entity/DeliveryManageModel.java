/*
 * Delivery row for a table list. getColumn1 to getColumn4 build each cell's text from the public
 * fields, joined by separators from CipherUtil.decodeXorUtf8. confirmString builds a shorter
 * summary through StringUtils.joinNonEmptyWith, and getItemType reports 2.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class DeliveryManageModel extends TablizeSeletable {
    public int realSend;
    public String dGuid;
    /**
     * 发货时间
     */
    public String sendTime;
    /**
     * 到货时间
     */
    public String arriveDate;
    public String taskNo;
    public String clientName;
    public String styleName;
    public String sendName;
    public String clientNo;

    public String confirmString() {
        // Passes taskNo, clientName and clientNo in that order to joinNonEmptyWith, rather than
        // joining them with plain + as the column getters do.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),taskNo,clientName,clientNo);
    }

    @Override
    public String getColumn1() {
        // Plain concatenation, so a null field shows up as the text null.
        return taskNo+CipherUtil.decodeXorUtf8(new byte[]{})+clientName+CipherUtil.decodeXorUtf8(new byte[]{})+clientNo;
    }

    @Override
    public String getColumn2() {
        return clientNo+CipherUtil.decodeXorUtf8(new byte[]{})+realSend;
    }

    @Override
    public String getColumn3() {
        return realSend+CipherUtil.decodeXorUtf8(new byte[]{})+sendTime+CipherUtil.decodeXorUtf8(new byte[]{})+sendName;
    }

    @Override
    public String getColumn4() {
        // Same shape as getColumn3, but with arriveDate in place of sendTime.
        return realSend+CipherUtil.decodeXorUtf8(new byte[]{})+arriveDate+CipherUtil.decodeXorUtf8(new byte[]{})+sendName;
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
