/*
 * Generic holder for a titled list with dan and qty strings; column1 builds one display string
 * from whichever of dan and qty are non-empty.
 */
package com.ixbezo.washsystem.entity.base;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class BaseFlowSumList<T> {
    public String title;
    public String dan;
    public String qty;
    public ArrayList<T> list;

    public String column1() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(dan)) {
            buffer.append(dan);
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        if (!TextUtils.isEmpty(qty)) {
            // The extra piece before qty is added only when dan has already written something, so
            // it always sits between the two parts. With both empty, the result is the empty
            // string.
            if (buffer.length() > 0) {
                buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            buffer.append(qty);
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return buffer.toString();
    }
}
