/*
 * Models one task activity entry with employee, craft, quantity and times, plus its child entries.
 */
package com.ixbezo.washsystem.entity.dynamictack;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;

public class DynamicTack extends BaseSeletable {
    public boolean showUp = false;
    public int classId;
    public int keyId;
    public String employeeName;
    public int quantity;
    public String craftName;
    public String dynamics;
    public String addTime;

    public String taskNo;
    public String acceptTime;

    public boolean hideHead;

    public String pics;

    public String clientNo;

    public String clientName;

    public ArrayList<DynamicTackSon> sonList;

    /**
     * Creates the list on first call, so callers never get null and anything they add stays in
     * this entry.
     */
    public ArrayList<DynamicTackSon> getSonList() {
        if (sonList == null){
            sonList = new ArrayList<>();
        }
        return sonList;
    }

    @Override
    public String getString() {
        return null;
    }
}
