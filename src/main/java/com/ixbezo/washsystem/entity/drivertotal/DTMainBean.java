/*
 * Describes one driver-total main row: an employee id and name plus four text columns, lr, ls, nr
 * and ns. The getColumn methods feed a table, and only the header row gets a decoded suffix
 * appended; the header is the row whose eid is empty. showInfo builds a line from this row's
 * matching column, the first main row of a DTBean, the employee name and the same suffix.
 */
package com.ixbezo.washsystem.entity.drivertotal;

import app.imageupload.ColorResolver;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;

public class DTMainBean {
    public String eid;
    public String ename;
    public String lr;
    public String ls;
    public String nr;
    public String ns;

    /**
     * Picks one of two decoded strings; both callers pass true for the sent columns, ls and ns.
     */
    @NonNull
    private static String prefixWithoutHeaderCheck(boolean singleLine) {
        if (singleLine) {
            return CipherUtil.decodeXorUtf8(new byte[]{});
        } else {
            return CipherUtil.decodeXorUtf8(new byte[]{});
        }
    }

    public String getColumn1(){
        return  ename;
    };

    public String getColumn2(){
        return  lr + prefix(false);
    };

    public String getColumn3(){
        return  ls + prefix(true);
    };

    public String getColumn4(){
        return  nr + prefix(false);
    };

    public String getColumn5(){
        return  ns + prefix(true);
    };

    public boolean isHeader(){
        return TextUtils.isEmpty(eid);
    }

    /**
     * Any row with a non-empty eid gets an empty string, so only the header row's columns carry
     * the suffix.
     */
    public String prefix(boolean forSent) {
       if(!isHeader()){
           return "";
       }
       return  prefixWithoutHeaderCheck(forSent);
    }

    /**
     * bean.dtMain must not be empty. The text starts from ColorResolver.newBuilder over this row's
     * column, then adds ename, the first row's column and the suffix.
     */
    public String showInfo(DTBean bean, boolean paged, boolean forSent) {
        String totalLeft = "";
        DTMainBean firstMain = bean.dtMain.get(0);
        if (paged) {
            if (forSent) {
                totalLeft = firstMain.ls;
            } else {
                totalLeft = firstMain.lr;
            }
        } else {
            if (forSent) {
                totalLeft = firstMain.ns;
            } else {
                totalLeft = firstMain.nr;
            }
        }

        String actualTotalLeft = "";
        if (paged) {
            if (forSent) {
                actualTotalLeft = ls;
            } else {
                actualTotalLeft = lr;
            }
        } else {
            if (forSent) {
                actualTotalLeft = ns;
            } else {
                actualTotalLeft = nr;
            }
        }

        StringBuilder builder = ColorResolver.newBuilder(actualTotalLeft);
        String word2 = prefixWithoutHeaderCheck(forSent);
        return builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(ename).append(totalLeft).append(word2).toString();
    }
}
