/*
 * One chart point with a label, a double total and a date guid, which can be turned into a bar
 * entry or a line entry.
 */
package com.ixbezo.washsystem.entity;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import app.crypto.CipherUtil;

public class DoubleRawGridModel extends BaseSeletable {
    /**
     * 时间
     */
    public String index;
    /**
     * 总数量
     */
    public double value;
    /**
     * 日期guid，有时候会是""
     */
    public String rawGuid;//用于存储日期guid的
    /**
     * Not read or written anywhere in this class.
     */
    public int sign;

    /**
     * x is the caller's index, and y is value narrowed to float, so 16777217.0 becomes 16777216f.
     * The model itself is attached as the entry's data, so a selection handler can get it back.
     */
    public BarEntry toBarEntry(int i) {
        return new BarEntry(i,(float) value,this);
    }

    public Entry toEntry(int i) {
        return new Entry(i,(float) value,this);
    }

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        // Ends with a literal quote and brace after rawGuid, and getString returns this same text.
        return CipherUtil.decodeXorUtf8(new byte[]{}) +
                index + '\'' + CipherUtil.decodeXorUtf8(new byte[]{}) +
                value + CipherUtil.decodeXorUtf8(new byte[]{}) +
                rawGuid + "'}";
    }
}
