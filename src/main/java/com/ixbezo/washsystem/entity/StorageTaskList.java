/*
 * Task row of type 2 that maps the inherited fields Title, clientName, quantity and acceptTime to
 * four table columns and keeps a show/hide flag. The flag starts false and flips on each
 * toggleState call; preToggleData does nothing before a toggle.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

public class StorageTaskList extends BaseStorageTaskList<CraftGxEntity> implements Tablizable, Toggleable {
    private boolean isShow = false;

    @Override
    public void preToggleData() {

    }


    @Override
    public String getColumn1() {
        return Title;
    }

    @Override
    public String getColumn2() {
        return clientName;
    }

    @Override
    public String getColumn3() {
        return quantity;
    }

    @Override
    public String getColumn4() {
        return acceptTime;
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
