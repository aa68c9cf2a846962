/*
 * Holds one pending craft task row for a selectable list and renders it as one display line, built
 * from three groups of its fields.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class TodoCraftListItem extends BaseSeletable{

    public String clientName;//客户名称
    public String clientNo;//客户编号
    public String taskNo;//任务号
    public String craftCode;
    public String craftCodeName;//工艺名称
    public String employeeName;//员工名称
    public String startTime;
    public int noQuantity;//未收数量
    public int totalQuantity;
    public int processId;
    public String userId;
    public double unitPrice;//工价
    @Override
    public String getString() {
        // Joins clientName and taskNo, then clientNo, craftCodeName and noQuantity, then
        // employeeName and startTime, each group through StringUtils.joinNonEmptyWith, with
        // CipherUtil-decoded separators between the groups; craftCode, totalQuantity, processId,
        // userId and unitPrice do not appear in the text.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), clientName, taskNo)
                + CipherUtil.decodeXorUtf8(new byte[]{})
                + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), clientNo, craftCodeName, noQuantity)
                + CipherUtil.decodeXorUtf8(new byte[]{})
                + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), employeeName, startTime);
    }
}
