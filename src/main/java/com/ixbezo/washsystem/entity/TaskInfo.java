/*
 * Serializable task detail that keeps its core fields private behind getters and setters and
 * exposes many others as public fields. openFlag and sendFlag are each reached through one boolean
 * switch in controlFlag and setControlFlag. getClassName and setClassName use the deprecated
 * lower-case className, not the public ClassName, so the two fields never mirror each other.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class TaskInfo implements Serializable {

    private String taskNo;
    private String clientNo;
    private String styleName;
    private String clientName;
    private int quantity;
    public String craftStyle;
    public String sendCraftStyle;
    public int firstFlag;
    public String ClientGuid;
    public String Brand;
    public int Weight;
    public double WgtPer;
    public float unitprice;
    private int closeFlag;
    private int openFlag;
    private int sendFlag;
    public int ClassID;
    public int SmallClassID;
    public String SmallClassName;
    public String ClassName;
    @Deprecated
    private String className;
    public String ModeGuid;
    public String ModeName;
    public String processRemarks;
    public String signFlag;
    public int lastQty;

    /**
     * true reads openFlag and false reads sendFlag, and both start at 0. For example, after
     * setControlFlag(true, 2), controlFlag(true) gives 2 while controlFlag(false) still gives 0.
     */
    public int controlFlag(boolean open) {
        return open ? openFlag : sendFlag;
    }

    public void setControlFlag(boolean open, int flag) {
        if (open) {
            openFlag = flag;
        } else {
            sendFlag = flag;
        }
    }

    /**
     * firstFlag is public, so these accessors and direct field access reach the same value.
     */
    public int getFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(int firstFlag) {
        this.firstFlag = firstFlag;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCraftStyle() {
        return craftStyle;
    }

    public void setCraftStyle(String craftStyle) {
        this.craftStyle = craftStyle;
    }

    public String getClientGuid() {
        return ClientGuid;
    }

    /**
     * Writes the public ClientGuid field, so direct reads of that field see the same value.
     */
    public void setClientGuid(String clientGuid) {
        ClientGuid = clientGuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
