/*
 * A task list entry that can be shown in a spinner; getString gives its one-line text and isJiaji
 * tests FirstFlag.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import spinner.NiceSpinnerItem;

public class TougangListEntity extends BaseEntity implements NiceSpinnerItem {
    public String keyId;
    public String taskNo;
    public String ClientNo;
    public String ClientName;
    public String StyleName;
    public String ModeName;
    public int quantity;
    public String acceptTime;
    public String FirstFlag;
    public int flag;
    public String ClassName;
    public String state;        //状态

    @Override
    public String getString() {
        // Trims and joins the task, client, style, mode and quantity fields, then adds a decoded
        // separator and acceptTime; keyId, flag, ClassName and state are left out.
        return StringUtils.joinTrimmed(taskNo,ClientNo,""+ClientName,""+ StyleName,
                ""+ModeName,quantity)+CipherUtil.decodeXorUtf8(new byte[]{})+acceptTime;
    }

    public boolean isJiaji() {
        // TextUtils.equals compares FirstFlag null-safely against a decoded constant.
        return TextUtils.equals(FirstFlag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }



}
