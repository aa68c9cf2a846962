/*
 * Serializable task row for a query list, with the same fields as `BaseStorageTaskList`. It joins
 * style name, title and accept time with `StringUtils.joinNonEmpty` instead of `joinTrimmed`, and
 * adds the `isInUrgenPage` flag.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseStorageTaskListDanQuery<T> implements ListItemText, Serializable {
    public ArrayList<T> gx;
    public String taskNo;
    public String Title;
    public String StyleName;
    public String quantity;
    public String lastGx;
    public String clientName;
    public String ClientNo;
    public String acceptTime;
    public String balance;
    public int Storage;
    public int colorFlag;
    public int firstFlag;
    public int sendFlag;
    public int closeFlag;
    public int openFlag;

    /**
     * Not part of the task data fields. It starts false and is left for callers to set.
     */
    public boolean isInUrgenPage = false;
    @Override
    public String     getString() {
        return this.toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinNonEmpty(StyleName,  Title,acceptTime);
    }
}
