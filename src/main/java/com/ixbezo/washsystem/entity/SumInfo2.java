/*
 * Builds string-valued totals text. Its three labels are read from app resources through
 * AppUpdater's context when the class is first loaded, so that context must be available before
 * this class is first used. toString pairs string with TotalCount, string1 with AllTotalCount and
 * string2 with totalReceive, then joins the non-empty pairs; totalStorage is held but never
 * printed.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

public class SumInfo2 {
    public static String string = AppUpdater.getContext().getString(R.string.zlrs);
    public static String string1 = AppUpdater.getContext().getString(R.string.store_count);
    public static String string2 = AppUpdater.getContext().getString(R.string.store_all);
    public String TotalCount;
    public String totalReceive;
    public String totalStorage;
    public String AllTotalCount;

    @Override
    public String toString() {
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), string + CipherUtil.decodeXorUtf8(new byte[]{}) + TotalCount, string1 + CipherUtil.decodeXorUtf8(new byte[]{}) + AllTotalCount, string2 + CipherUtil.decodeXorUtf8(new byte[]{}) + totalReceive);
    }
}
