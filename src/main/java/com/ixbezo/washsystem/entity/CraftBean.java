/*
 * Craft progress row with employee, craft, department, start time and end quantity. getString
 * builds its text lazily: when the cache is empty it runs chain, which stores toString, and later
 * calls reuse that cached text. getTextColor picks between two ThemeValues entries depending on
 * whether employeeName is empty.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class CraftBean extends BaseSeletable
{

    public String employeeName;
    public String craftName;
    public String departName;
    public String startTime;
    public String endQuantity;

    /**
     * Cached result of toString(), filled by chain().
     */
    public String chainedString;
    public int ID;

    @Override
    public String getString()
    {
        // Field changes made after the cache is filled do not show until chain is called again.
        if (TextUtils.isEmpty(chainedString))
        {
            chain();
        }
        return chainedString;
    }

    public void chain()
    {
        chainedString = toString();
    }

    public int getTextColor()
    {
        return TextUtils.isEmpty(employeeName)?ThemeValues.iconSize:ThemeValues.itemHeight;
    }
    @Override
    public String toString()
    {
        // Parts go in the order craft, employee, end quantity, start time, and empty parts are
        // left out, so a row with only craftName set yields just that name; departName is never
        // included.
        ArrayList<String> sb = new ArrayList<>();
        if(!TextUtils.isEmpty(craftName))
        {
            sb.add(craftName);
        }
        if (!TextUtils.isEmpty(employeeName))
        {
            sb.add(employeeName);
        }
        // endQuantity is shown only when it is non-empty and differs from a fixed string from
        // CipherUtil.
        if (!TextUtils.equals(endQuantity,CipherUtil.decodeXorUtf8(new byte[]{}))&&!TextUtils.isEmpty(endQuantity))
        {
            sb.add("" + endQuantity);
        }
        if(!TextUtils.isEmpty(startTime))
        {
            sb.add(startTime);
        }
        return StringUtils.joinStrings(sb);
    }

}
