/*
 * The fold or expand action row, of type 11, that appendRecordRows adds under a record section
 * longer than the fold threshold. It holds the label, which side it belongs to, the full record
 * count, and the expanded state at the time it was built. All four table columns are blank
 * strings.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class RecordActionItem implements MultiItemEntity, Tablizable {
    public String text;
    public boolean isReceive;
    public int count;
    public boolean expanded;
    /**
     * Left unset by of(); appendRecordRows sets it to the owning task right after building the
     * item.
     */
    public Object host;

    public static RecordActionItem of(String text, boolean isReceive, int count, boolean expanded) {
        RecordActionItem item = new RecordActionItem();
        item.text = text;
        item.isReceive = isReceive;
        item.count = count;
        item.expanded = expanded;
        return item;
    }

    @Override
    public int getItemType() {
        return 11;
    }

    @Override
    public String getColumn1() {
        return "";
    }

    @Override
    public String getColumn2() {
        return "";
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }
}
