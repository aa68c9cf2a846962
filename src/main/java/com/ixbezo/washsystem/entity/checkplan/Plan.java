/*
 * Check plan record for a department and employee, holding counts, a rate and a state, plus
 * helpers that build display text. getDateString puts the department name before the first piece
 * of planDate after a split. getFooterString chains the finished count, total count and rate with
 * separators from CipherUtil, appends a resource through ViewHelper, and ends with the
 * explanation.
 */
package com.ixbezo.washsystem.entity.checkplan;

import app.error.ViewHelper;

import android.text.TextUtils;

import app.crypto.CipherUtil;

public class Plan {
    public String fRate;
    public String addTime;
    public String departName;
    public int departCode;
    public String  employeeName;
    public int employeeID;
    public int planId;
    public int totalQty;
    public int finishQty;
    public String finishRate;
    public String explain;
    public int planState;

    public String planDate;
    public String getDateString(){
          // split takes a regex pattern; index 0 is the text before the first match, or all of
          // planDate when nothing matches. A null planDate throws NullPointerException.
          return departName+planDate.split(CipherUtil.decodeXorUtf8(new byte[]{}))[0];
      }

    public String getFooterString(){
          StringBuilder sb=new StringBuilder();
          sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(finishQty).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(totalQty).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(finishRate);
          ViewHelper.appendBytesAndResource(new byte[]{}, sb, 2131952236);
          // An empty or null explain adds nothing, so the footer never ends with the text null.
          return sb.append(TextUtils.isEmpty(explain)?"":explain).toString();
    }

    public String getInfo(){
        return TextUtils.isEmpty(explain)?"":explain;
    }

    public boolean isFinished(){
        // Only planState 1 counts as finished.
        return planState==1;
    }
}
