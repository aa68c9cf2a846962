/*
 * Process-view task entry used by `BaseStorageListProcess`. Its display text joins only the style
 * name and title, and its `TitledContent` title and content are null.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.resource.TitledContent;

import java.util.ArrayList;

public class BaseStorageTaskListProcess<T> implements TitledContent {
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


    @Override
    public String     getString() {
        return this.toString();
    }

    @Override
    public String toString() {
        // Unlike `BaseStorageTaskList`, the accept time is left out of the text.
        return StringUtils.joinTrimmed(StyleName,  Title);
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
