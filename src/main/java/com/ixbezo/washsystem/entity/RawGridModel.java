package com.ixbezo.washsystem.entity;

import app.imageupload.ColorResolver;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import app.crypto.CipherUtil;

/**
 * Chart data point carrying a label, an id, an int value and a sign, which can be turned into
 * MPAndroidChart entries.
 */
public class RawGridModel extends BaseSeletable {

    public String index,rawGuid;
    public int value,sign;


    /**
     * The index parameter, not the String field of the same name, becomes the x value. value
     * becomes y, and this object is attached as the entry data so chart callbacks can get it back.
     */
    public BarEntry toBarEntry(int index){
        return new BarEntry(index,value,this);
    }

    public Entry toEntry(int index){
        return new Entry(index,value,this);
    }

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        // The text is built by ColorResolver.appendValue from the builder, value and a closing
        // brace.
        return ColorResolver.appendValue(new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(index).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})), value, '}');
    }
}
