/*
 * Summarises one client's receive count, received sum and stored sum, both as a trimmed text line
 * and as a four-column table row with item type 3.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

public class StorageList implements ListItemText, Tablizable {
    public String clientName;
    public int countReceive;
    public int sumReceive;
    public int sumStorage;
    public ArrayList<StorageTaskList> taskList;

    public StorageList() {
    }

    @Override
    public String getString() {
        // Returns the same text as toString.
        return toString();
    }

    @Override
    public String toString(){
        // The order is client name, countReceive, sumReceive, sumStorage.
        return StringUtils.joinTrimmed(clientName,countReceive,sumReceive,sumStorage);
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String getColumn1() {
        return clientName;
    }

    @Override
    public String getColumn2() {
        // Each numeric column goes through ViewHelper.appendIntAndString on a fresh builder.
        return ViewHelper.appendIntAndString(new StringBuilder(), "",countReceive);
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "",sumReceive);
    }

    @Override
    public String getColumn4() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "",sumStorage);
    }
}
