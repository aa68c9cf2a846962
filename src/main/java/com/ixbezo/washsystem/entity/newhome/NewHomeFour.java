/*
 * A row of four columns, Item followed by aaa, bbb and ccc, read by position, with an id that is
 * appended to a fixed prefix to form its url. shouldRemove reports rows whose three value columns
 * are all null or empty, so they can be filtered out.
 */
package com.ixbezo.washsystem.entity.newhome;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

public class NewHomeFour extends BaseSeletable {
    public String Item;
    public String aaa;
    public String bbb;
    public String ccc;
    public String id;

    /**
     * Index 0 gives an empty string here, where getColumnString gives Item; indexes 1 to 3 give
     * aaa, bbb and ccc, and any other index gives "".
     */
    public String getYearMonth(int index) {
        if (index == 0) {
            return "";
        } else if (index == 1) {
            return aaa;
        } else if (index == 2) {
            return bbb;
        } else if (index == 3) {
            return ccc;
        }
        return "";
    }

    public String getUrl() {
        return a_2.g(new byte[]{}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(id));
    }

    public boolean shouldRemove() {
        return TextUtils.isEmpty(aaa) && TextUtils.isEmpty(bbb) && TextUtils.isEmpty(ccc);
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * Position 0 returns Item and positions 1 to 3 return aaa, bbb and ccc; any other position
     * returns an empty string rather than null.
     */
    public String getColumnString(int pos) {
        if (pos == 0) {
            return Item;
        } else if (pos == 1) {
            return aaa;
        } else if (pos == 2) {
            return bbb;
        } else if (pos == 3) {
            return ccc;
        }
        return "";
    }
}
