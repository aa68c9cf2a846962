/*
 * Table row that holds a list of task items plus a name and two counts. The Tablizable getters
 * show cName, ts and tq as columns one to three, and column four and getString are empty.
 * getItemType reports 3, and the isShow flag changes only through toggleState.
 */
package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.List;

public class CraftTodoListItem extends BaseSeletable implements Tablizable {
    public List<CraftTodoItemData> taskList;
    public String cName;
    public int ts;
    public int tq;
    public boolean isShow=false;

    @Override
    public String getColumn1() {
        return cName;
    }

    @Override
    public String getColumn2() {
        // ViewHelper turns the int count into text for the cell, so a zero count shows as a value,
        // not an empty cell.
        return ViewHelper.appendIntAndString(new StringBuilder(),"",ts);
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(),"",tq);
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public String getString(){
        return "";
    }

    public void toggleState(){
        // isShow starts false, so the first call sets it to true and the next call clears it.
        isShow=!isShow;
    }

    @Override
    public int getItemType(){
        return 3;
    }
}
