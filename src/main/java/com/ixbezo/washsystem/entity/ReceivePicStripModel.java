/*
 * A list item of type 10 that stands for a task's picture strip, holding that task in parent;
 * genHiddenItems adds one only when the task's thumbPics list is not empty.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReceivePicStripModel implements MultiItemEntity {
    public ReceiveSendTaskListNew parent;
    @Override
    public int getItemType() {
        return 10;
    }
}
