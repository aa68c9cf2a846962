/*
 * Pairs a date string with a salary string, and offers a shortened date for display plus a check
 * that both values are present.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import app.crypto.CipherUtil;

public class SalaryDateBean {
    public String date;
    public String salary;

    public String getShowDate() {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // String.split treats the decoded separator as a regular expression; anything other than
        // exactly three parts returns "", otherwise the second and third parts are rejoined.
        String[] strings = date.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (strings.length != 3) {
            return "";
        }
        return strings[1] + CipherUtil.decodeXorUtf8(new byte[]{}) + strings[2];
    }

    public boolean legal() {
        return !TextUtils.isEmpty(date) && !TextUtils.isEmpty(salary);
    }
}
