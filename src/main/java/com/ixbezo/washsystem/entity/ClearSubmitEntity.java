/*
 * Row of the clearing/submit list. It builds its text from task, client, craft and employee fields
 * plus start and end times, and tracks its own selection.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import selection.SelectableRow;

import android.text.TextUtils;

import app.crypto.CipherUtil;

public class ClearSubmitEntity extends BaseEntity implements SelectableRow {
    public int processID;
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String employeeName;
    public String craftCodeName;
    public String craftName;
    public String endQuantity;
    public String startTime;
    public String endTime;



    @Override
    public String getString() {
        // The six fields go through StringUtils.joinTrimmed; the times are then added with
        // separators, and a null time is appended as "null".
        return StringUtils.joinTrimmed(clientName,clientNo,craftName,craftCodeName,employeeName,endQuantity) +
                CipherUtil.decodeXorUtf8(new byte[]{}) + startTime + CipherUtil.decodeXorUtf8(new byte[]{}) + endTime;
    }


    /**
     * The right side is usable only once endTime is non-empty.
     */
    public boolean isRightUsable() {
        return !TextUtils.isEmpty(endTime);
    }

    /**
     * The left side is usable only once startTime is non-empty.
     */
    public boolean isLeftUsable() {
        return !TextUtils.isEmpty(startTime);
    }

    private boolean isSelected = false;

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
