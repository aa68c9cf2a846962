/*
 * A repair task row whose display text joins taskNo, clientName, clientNo, quantity, styleName and
 * sendTime, in that order.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class RepairTaskModel extends BaseSeletable {
    public String taskNo;
    public int quantity;
    public String clientNo;
    public String clientName;
    public String styleName;
    public String sendTime;


    @Override
    public String getString() {
        // The same decoded separator goes between parts, and quantity is passed as an int among
        // the strings.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),taskNo,clientName,clientNo,quantity,styleName,sendTime);
    }
}
