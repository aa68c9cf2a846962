/*
 * One selectable process row in a list. isChecked and setChecked read and write the public
 * isSelect flag, so the checkbox state lives in the item itself. setQuantity, the Quantilize
 * override, stores an entered count in the public quantity field, and the other values go through
 * plain getters and setters.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.listener.Quantilize;
import app.selection.CheckableItem;

public class DataProcess implements CheckableItem, Quantilize {
    /**
     * 工价编码的名字
     */
    private String CraftCodeName;
    public String EmployeeName;
    private String StartTime;
    /**
     * 企业工价编码
     */
    private String CraftCode;
    /**
     * 工价名字
     */
    private String CraftName;
    private String TaskNo;
    private int CraftID;
    private int processID;
    /**
     * Starts at 0 and is changed by setQuantity. It is public and has no getter here, so readers
     * use the field directly.
     */
    public int quantity = 0;
    /**
     * Backs isChecked and setChecked; writing this field directly has the same effect as calling
     * setChecked.
     */
    public boolean isSelect;
    /**
     * Has no accessor, and nothing in this class reads or writes it.
     */
    public int yushu;

    public String getCraftCode() {
        return CraftCode;
    }

    public String getCraftCodeName() {
        return CraftCodeName;
    }

    public int getCraftID() {
        return CraftID;
    }

    public String getCraftName() {
        return CraftName;
    }

    public int getProcessID() {
        return processID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getTaskNo() {
        return TaskNo;
    }

    @Override
    public boolean isChecked() {
        return isSelect;
    }

    public void setChecked(boolean b) {
        isSelect = b;
    }

    public void setCraftCode(String craftCode) {
        CraftCode = craftCode;
    }

    public void setCraftCodeName(String craftCodeName) {
        CraftCodeName = craftCodeName;
    }

    public void setCraftID(int craftID) {
        CraftID = craftID;
    }

    public void setCraftName(String craftName) {
        CraftName = craftName;
    }

    public void setProcessID(int processID) {
        this.processID = processID;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTaskNo(String taskNo) {
        TaskNo = taskNo;
    }
}
