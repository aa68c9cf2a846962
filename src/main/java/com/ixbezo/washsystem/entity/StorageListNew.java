/*
 * Plain holder for clientName, three counts and a generic taskList. getString gives the same text
 * as toString, which StringUtils.joinTrimmed builds from the name and the counts in field order.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import java.util.ArrayList;

public class StorageListNew<T> implements ListItemText {
    public String clientName;
    public int countReceive;
    public int sumReceive;
    public int sumStorage;
    public ArrayList<T> taskList;

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(clientName, countReceive, sumReceive, sumStorage);
    }
}
