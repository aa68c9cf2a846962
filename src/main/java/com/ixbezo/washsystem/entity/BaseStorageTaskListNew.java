/*
 * Serializable table-row task with a toggle state and process steps `gx`. It produces the same
 * four columns, display text and item type 2 as `BaseStorageTaskListExpandable`, but builds no
 * child rows and has no selection state.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import listitem.ListItemText;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseStorageTaskListNew implements ListItemText, Serializable, Tablizable, Toggleable {
    public String tNo;
    public String cNo;
    public String sName;
    public int qty;
    public int send;
    public String aTime;
    public String lastGx;
    public int bal;
    public int fFlag;
    public String sFlag;
    public String oFlag;
    public int pFlag;

    /**
     * Flipped by `toggleState()` and read by `getToggleState()`. It starts hidden.
     */
    private boolean isShow = false;
    @Deprecated
    public int parentIndexInRealList;
    @Deprecated
    public int parentIndex;
    @Deprecated
    public int subIndex;

    public ArrayList<NewGxBean> gx;


    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getColumn1() {
        return cNo;
    }

    @Override
    public String getColumn2() {
        return sName;
    }

    @Override
    public String getColumn3() {
        // With nothing sent, the text comes from `ViewHelper.appendIntAndString` called with a
        // fresh builder and `qty`. Otherwise qty 120 and send 30 give "120", a separator, then
        // "30".
        if (send == 0) {
            return ViewHelper.appendIntAndString(new StringBuilder(), "", qty);
        } else {
            return qty + CipherUtil.decodeXorUtf8(new byte[]{}) + send;
        }
    }

    @Override
    public String getColumn4() {
        // Balance, a decoded separator, then accept time. A null `aTime` appears as "null".
        return bal+CipherUtil.decodeXorUtf8(new byte[]{}) +aTime;
    }

    @Override
    public String getString() {
        return this.toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(sName, cNo, tNo);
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
    public void preToggleData() {
        // Chains every step in order. A null or empty `gx` is skipped.
        if (!StringUtils.isListEmpty(gx)) {
            for (int i = 0; i < gx.size(); i++) {
                gx.get(i).chain();
            }
        }
    }
}
