/*
 * Serializable task summary that offers a short and a full joined text plus two flag checks.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.io.Serializable;

public class TaskEntity implements Serializable {
    public String taskNo;//	任务单号
    public String clientNo;//	单号
    public String styleName;//	花型
    public String clientName;//	车间
    public int quantity;//	数量
    public String acceptTime;//	收货时间
    public String craftStyle;//	款式
    public int firstFlag;//	是否首件
    public int hasNew;//	是否新任务
    public int checkCraft;//是否核对工序，1则为已核对
    public String memo;
    public String clientGuid;
    public int checkExport;

    public String signFlag;//标签
    public String dynamic;//动态标签
    /**
     * Leaves out taskNo and craftStyle and passes quantity to joinTrimmed as a number.
     */
    public String getShortString() {

        return StringUtils.joinTrimmed(clientNo, styleName, clientName, quantity, acceptTime);
    }

    /**
     * Adds taskNo first and craftStyle last, with craftStyle passed through StringUtils.fromHtml
     * before joining.
     */
    public String getString() {

        return StringUtils.joinTrimmed(
                taskNo,
                clientNo,
                styleName,
                clientName,
                quantity,
                acceptTime, StringUtils.fromHtml(craftStyle));
    }

    /**
     * Only the value 1 counts, so 0, 2 or a negative value all read as false; isCheckedExport
     * applies the same rule to checkExport.
     */
    public boolean isChecked() {
        return checkCraft == 1;
    }

    public boolean isCheckedExport() {
        return checkExport == 1;
    }
}
