/*
 * Serializable task row inside a `BaseStorageList`. Its process steps are in `gx` of element type
 * `T`, and its display text joins the style name, title and accept time through
 * `StringUtils.joinTrimmed`.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseStorageTaskList<T>  implements ListItemText, Serializable {
    /**
     * Generic element type, so the same task shape can carry different process-step classes.
     */
    public ArrayList<T> gx;
    public String taskNo;
    public String ClientNo;
    public String clientName;
    public String Title;
    public String StyleName;
    public String quantity;
    public String acceptTime;
    public String lastGx;
    public String balance;
    public int Storage;
    public int colorFlag;
    public int firstFlag;
    public int sendFlag;
    public int closeFlag;
    public int openFlag;
    @Override
    public String     getString() {
        return this.toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(StyleName,  Title,acceptTime);
    }
}
