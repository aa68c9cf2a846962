/*
 * Task row that exposes two text forms for display and selection: a short one without the task
 * number and a full one that starts with it.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class GetLorneNixListItem extends BaseSeletable {

    public String ClientNo;
    public String StyleName;
    public int quantity;

    public String taskNo;
    public String ClientName;//客户名称
    public String ModeName;
    public String signFlag;
    public String ClassName;
    public String craftStyle;
    public String acceptTime;

    /**
     * Joins client number, style, client name, quantity and accept time through
     * StringUtils.joinTrimmed, leaving taskNo out.
     */
    public String getShortString() {
        return StringUtils.joinTrimmed(ClientNo, StyleName, ClientName, quantity, acceptTime);
    }

    /**
     * Same order as getShortString with taskNo put in front.
     */
    @Override
    public String getString() {
        return StringUtils.joinTrimmed(taskNo,ClientNo, StyleName, ClientName, quantity, acceptTime);
    }
}
