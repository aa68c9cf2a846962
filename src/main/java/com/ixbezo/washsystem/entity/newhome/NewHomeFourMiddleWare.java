/*
 * An entry holding a method, a param, a name and a desc. It is clickable only when name is neither
 * null nor empty. toString writes method, param and name, each closed by a single quote after its
 * label; desc and the closing "'}" are added through ActionHandler.appendAll.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.dialog.ActionHandler;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

public class NewHomeFourMiddleWare extends BaseSeletable {
    public String method;
    public String param;
    public String name;
    public String desc;

    public boolean clickable() {
        return !TextUtils.isEmpty(name);
    }

    @Override
    public String toString() {
        return ActionHandler.appendAll(new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(method).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(param).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(name).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})), desc, "'}");
    }

    @Override
    public String getString() {
        return null;
    }
}
