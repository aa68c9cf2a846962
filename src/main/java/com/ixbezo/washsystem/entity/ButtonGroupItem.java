/*
 * List row of type 9 that stands for a button group belonging to `parent`. It returns null for all
 * four table columns, so it carries no column text.
 */
package com.ixbezo.washsystem.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ButtonGroupItem<T> implements MultiItemEntity, Tablizable {
    public T parent;

    /**
     * Stores the owning item for the row's handlers to use. Nothing here checks it for null.
     */
    public ButtonGroupItem(T parent) {
        this.parent = parent;
    }

    @Override
    public int getItemType() {
        return 9;
    }

    @Override
    public String getColumn1() {
        return null;
    }

    @Override
    public String getColumn2() {
        return null;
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
