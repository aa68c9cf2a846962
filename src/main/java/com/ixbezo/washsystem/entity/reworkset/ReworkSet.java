/*
 * A rework record shown as an expandable table row. The four getColumn methods each join two
 * fields around the string CipherUtil.decodeXorUtf8 returns, except getColumn3, which returns
 * reReason alone. toggleState flips a private flag that getToggleState reads back. The craft list
 * of ReworkSetCraft steps is scanned to learn whether any step already has an employee.
 */
package com.ixbezo.washsystem.entity.reworkset;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.util.List;

public class ReworkSet extends BaseSeletable implements Tablizable, Toggleable {
    /**
     * Starts collapsed; only toggleState changes it.
     */
    private boolean isShow = false;

    public String reID;
    public String taskNo;
    public String addTime;
    public String employeeName;
    public String clientName;
    public String clientNo;
    public String craftName;
    public String reReason;
    public String styleName;
    public String quantity;
    public String pic;
    public int taskState;
    public List<ReworkSetCraft> craft;

    @Override
    public String getString() {
        // Gives no text of its own; the row content comes from getColumn1 to getColumn4.
        return null;
    }

    @Override
    public String getColumn1() {
        return employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }

    @Override
    public String getColumn2() {
        return addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo;
    }

    @Override
    public String getColumn3() {
        return reReason;
    }

    @Override
    public String getColumn4() {
        return clientName + CipherUtil.decodeXorUtf8(new byte[]{}) + clientNo;
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void preToggleData() {

    }

    public boolean hasCraftSubmited(){
        // Returns true at the first ReworkSetCraft with a non-empty employeeName, and false if
        // none has one or the list is empty; craft must not be null, since size() is called on it
        // directly.
        for (int i = 0; i < craft.size(); i++) {
            if (!TextUtils.isEmpty(craft.get(i).employeeName)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    @Override
    public int getItemType() {
        // Item type 2, the same value ReworkSetDetail and ReworkSubmitPiece return.
        return 2;
    }

    public boolean isOver() {
        // Only taskState 1 counts as finished; the default 0 and any other value do not.
        return taskState == 1;
    }
}
