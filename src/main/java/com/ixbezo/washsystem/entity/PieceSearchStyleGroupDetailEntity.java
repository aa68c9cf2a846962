/*
 * Represents one employee's quantity row inside a style group, as a multi-type list item and as a
 * table row.
 */
package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class PieceSearchStyleGroupDetailEntity extends BaseSeletable implements MultiItemEntity, Tablizable {

    public int ID;
    public int classId;
    public int Quantity;
    public String EmployeeName;

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    @Override
    public String getColumn1() {
        return EmployeeName;
    }

    @Override
    public String getColumn2() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", Quantity);
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }
}
