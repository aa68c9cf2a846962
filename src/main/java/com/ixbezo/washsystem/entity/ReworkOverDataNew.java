/*
 * Totals td and tq with a generic list. Columns show blank, td, tq, then the toString text of td,
 * a separator and tq; the item type is 1.
 */
package com.ixbezo.washsystem.entity;

import app.core.AppUpdater;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ReworkOverDataNew<T> implements Tablizable {
    public int td;
    public int tq;
    public ArrayList<T> list;

    /**
     * Read from the application context when the class first loads, so that context must exist by
     * then.
     */
    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string2 = AppUpdater.getContext().getString(2131953115);


    @Override
    public String getColumn1() {
        return "";
    }

    @Override
    public String getColumn2() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(td);
        return sb.toString();
    }

    @Override
    public String getColumn3() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(tq);
        return sb.toString();
    }

    @Override
    public String getColumn4() {
        // Reuses toString, so column four and the text form always match.
        return toString();
    }

    @Override
    public String toString() {
        return  td + CipherUtil.decodeXorUtf8(new byte[]{}) +tq;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
