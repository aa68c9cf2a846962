/*
 * A per-client summary row built on ReceiveOrderItem, with counts td and tq and a generic task
 * list. Columns one to three show clientName, td and tq, column four is blank, and the item type
 * is 3. Both text forms put labels loaded from resources in front of the counts.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import model.ReceiveOrderItem;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ReceiveOrderListEntityNew<T> extends ReceiveOrderItem {
    public String clientName;
    public int td;
    public int tq;
    public ArrayList<T> taskList;

    /**
     * Static labels are read from the application context once, when the class is first
     * initialised, so that context must exist before the class is first touched.
     */
    public static String string = AppUpdater.getContext().getString(2131952152);
    public static String string2 = AppUpdater.getContext().getString(2131953115);


    @Override
    public String getColumn1() {
        return clientName;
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
       return "";
    }

    @Override
    public String toString() {
        // Joins clientName, the td label with td, and the tq label with tq through
        // StringUtils.joinTrimmed.
        return StringUtils.joinTrimmed(clientName,
                string + CipherUtil.decodeXorUtf8(new byte[]{}) + td, string2 + CipherUtil.decodeXorUtf8(new byte[]{}) + tq
                );
    }

    public String toString2() {
        // Builds the same text as toString, from the same three parts.
        return StringUtils.joinTrimmed(clientName,
                string + CipherUtil.decodeXorUtf8(new byte[]{}) + td, string2 + CipherUtil.decodeXorUtf8(new byte[]{}) + tq
        );
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String getString() {
        return null;
    }
}
