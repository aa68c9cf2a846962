/*
 * Serializable summary row for the same table interface. Column one is empty, columns two and
 * three show the counts tc and tr as text, column four returns the date given to setDate, and
 * getItemType reports 1.
 */
package com.ixbezo.washsystem.entity;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.io.Serializable;

public class CraftTodoSumInfoData implements Serializable, Tablizable {

    public int tc;
    public int tr;
    private String date;

    @Override
    public String getColumn1() {
        return "";
    }

    @Override
    public String getColumn2() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", tc);
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", tr);
    }

    @Override
    public String getColumn4() {
        // Returns null until setDate has been called.
        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getItemType(){
        return 1;
    }
}
