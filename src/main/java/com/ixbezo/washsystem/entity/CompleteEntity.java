/*
 * Deprecated completion record for a selectable list, with text built by concatenation and two
 * trimmed-join summaries.
 */
package com.ixbezo.washsystem.entity;

import selectable.SelectableItem;

import app.crypto.CipherUtil;

import app.util2.StringUtils;

import java.io.Serializable;

@Deprecated
public class CompleteEntity extends BaseSeletable implements Serializable, SelectableItem {

    public String clientName;
    public String taskNo;
    public String craftTitle;
    public String craftCodeName;
    public String startTime;
    public String endTime;
    public int quantity;
    public int endQuantity;
    public int ID;
    public int employeeId;
    public int iFlag;
    public String craftCode;
    public String employeeName;

    @Override
    public String getString() {
        // Plain concatenation, so null fields appear as "null" and some fields run together with
        // no separator.
        return taskNo+ CipherUtil.decodeXorUtf8(new byte[]{})+clientName+craftTitle+ CipherUtil.decodeXorUtf8(new byte[]{})+employeeName+ CipherUtil.decodeXorUtf8(new byte[]{})+endQuantity+startTime+ CipherUtil.decodeXorUtf8(new byte[]{})+endTime;
    }

    public boolean selected = false;

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A shorter summary: task number, client, quantity and craft title.
     */
    public String toString2(){
        return StringUtils.joinTrimmed(taskNo,clientName,quantity,craftTitle);
    }

    @Override
    public String toString() {
        // Passes quantity twice, so it appears twice in the joined text, followed by endQuantity.
        return StringUtils.joinTrimmed(taskNo,clientName,quantity,craftTitle,quantity,endQuantity);
    }
}
