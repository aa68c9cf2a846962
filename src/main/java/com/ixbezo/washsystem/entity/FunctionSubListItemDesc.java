/*
 * Holds one function entry with its id, name, memo, title and icon resource, and builds an icon
 * URL from the id and a session value.
 */
package com.ixbezo.washsystem.entity;

import app.util3.UserSession;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

public class FunctionSubListItemDesc extends BaseSeletable {
    public int ID;
    public String FunctionName;
    public String FunctionMemo;
    public String FunctionTitle;
    public int iconRes;

    @Override
    public String getString() {
        return null;
    }

    /**
     * Lets a_2.k fill the builder first, then appends a decoded part, the ID, another decoded part
     * and a UserSession value, which is "" when absent.
     */
    public String iconUrl() {
        StringBuilder builder = new StringBuilder();
        a_2.k(new byte[]{}, builder);
        return builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(ID).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}),"")).toString();
    }
}
