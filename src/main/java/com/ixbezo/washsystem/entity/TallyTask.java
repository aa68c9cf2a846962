/*
 * Task record whose getString joins the non-empty text fields with a CipherUtil separator in the
 * order taskNo, ClientName, ClientNo, StyleName, factoryName, employeeName, receivDate. Note that
 * ClientName comes before ClientNo, and quantity is never included.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class TallyTask {

    public String taskNo;
    public String ClientNo;
    public String ClientName;
    public String StyleName;
    public String factoryName;
    public String employeeName;
    public int quantity;
    public String receivDate;


    public String getString() {
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo, ClientName, ClientNo, StyleName, factoryName, employeeName, receivDate);
    }
}
