/*
 * Selectable table row whose first three columns each join two fields with a newline, while the
 * fourth column is always empty and the item type is the data type.
 */
package com.ixbezo.washsystem.ui.fragment.commu.model;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.type.ItemType;

public class GetHandleItem extends BaseSeletable implements Tablizable {

    public String taskNo;
    public String acceptTime;

    public String clientNo;
    public String clientName;

    public String styleName;
    public int quantity;

    @Override
    public String getColumn1() {
        // String concatenation prints "null" for a null field; for example taskNo "T1" with no
        // acceptTime gives "T1\nnull".
        return taskNo+"\n"+acceptTime;
    }

    @Override
    public String getColumn2() {
        return clientName+"\n"+clientNo;
    }

    @Override
    public String getColumn3() {
        return styleName+"\n"+quantity;
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        // Value 2, the same number as the deprecated ItemType_2.
        return ItemType.ItemType_DATA;
    }
}
