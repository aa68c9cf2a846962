/*
 * Flat counterpart of StorageListExpand: the same cName, cr, sr and ss fields feed the same four
 * table columns and the same joined text, and getItemType also reports 3. Its taskList is held
 * here but nothing in this class reads it.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;

public class StorageListNew2<T> implements ListItemText, Tablizable{
    public String cName;
    public int cr;
    public int sr;
    public int ss;
    public ArrayList<BaseStorageTaskListNew> taskList;

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(cName, cr, sr, ss);
    }


    @Override
    public String getColumn1() {
        return cName;
    }

    @Override
    public String getColumn2() {
        // Counts become column text through String.valueOf, so a count of 0 shows as "0" rather
        // than blank.
        return String.valueOf(cr);
    }

    @Override
    public String getColumn3() {
        return String.valueOf(sr);
    }

    @Override
    public String getColumn4() {
        return String.valueOf(ss);
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
