/*
 * One client's storage group in a list, holding counts and sums as strings plus the client's
 * `BaseStorageTaskList` tasks. `toString()`, which `getString()` also returns, joins the client
 * name with three labelled values.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import listitem.ListItemText;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;

public class BaseStorageList <T> implements ListItemText {
    public String clientName;
    public String countReceive;
    public String countAllReceive;
    public String sumReceive;
    public String sumStorage;
    public ArrayList<BaseStorageTaskList<T>> taskList;

    /**
     * Static labels are read from string resources when the class first loads.
     * `AppUpdater.getContext()` must therefore be ready before first use, and the labels do not
     * follow a later resource change.
     */
    public static String countReceiveLabel =  AppUpdater.getContext().getString(R.string.storageState);
    public static String countAllReceiveLabel =  AppUpdater.getContext().getString(R.string.plannedStorage);
    public static String sumReceiveLabel =  AppUpdater.getContext().getString(R.string.receivedPrice);
    @Override
    public String     getString() {
        return this.toString();
    }

    @Override
    public String toString() {
        // Each label is joined to its value through a decoded separator. A null count or sum is
        // rendered as the text "null" by string concatenation.
        return StringUtils.joinTrimmed(clientName,
                countReceiveLabel + CipherUtil.decodeXorUtf8(new byte[]{}) +countReceive,
                countAllReceiveLabel + CipherUtil.decodeXorUtf8(new byte[]{}) +countAllReceive,
                sumReceiveLabel + CipherUtil.decodeXorUtf8(new byte[]{}) +sumReceive

                );
    }
}
