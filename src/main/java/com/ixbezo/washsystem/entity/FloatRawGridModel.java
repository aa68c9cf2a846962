/*
 * Holds one float value keyed by index and rawGuid and turns it into MPAndroidChart entries.
 * toString serves as its label.
 */
package com.ixbezo.washsystem.entity;

import app.dialog.ActionHandler;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import app.crypto.CipherUtil;

public class FloatRawGridModel extends BaseSeletable {
    public String rawGuid;
    public String index;
    public float value;
    public int sign;

    @Override
    public String getString() {
        return toString();
    }

    /**
     * Builds the quoted index and the value between decoded parts, then returns what
     * ActionHandler.appendTwo gives for that builder, rawGuid and the closing "'}".
     */
    @Override public String toString() {
        return ActionHandler.appendTwo(new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(index)
                .append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(value)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})), rawGuid, "'}");
    }

    /**
     * Uses the caller's position i as x and value as y, and attaches this model as the entry data
     * so a chart callback can reach it.
     */
    public BarEntry toBarEntry(int i) {
        return new BarEntry(i, value, this);
    }

    public Entry toEntry(int i) {
        return new Entry(i, value, this);
    }
}
