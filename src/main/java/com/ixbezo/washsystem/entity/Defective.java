/*
 * Record of one defective-goods entry: its count, date, reason text, picture path and client and
 * style details, all in public fields. getString returns the same fixed text for every instance,
 * not any of these fields.
 */
package com.ixbezo.washsystem.entity;

/**
 * 不良品
 */
public class Defective extends BaseSeletable {
    /**
     * 任务编号
     */
    public String ID;
    /**
     * 录入人
     */
    public String EmployeeName;
    /**不良数量*/
    public int Quantity;
    /**
     * 发生日期
     */
    public String occurrenceDate;

    /**
     * 问题原因说明
     */
    public String problems;
    /**
     * 图片路径
     */
    public String Pics;
    public String StyleName;
    public String clientNo;
    public String clientName;

    @Override
    public String getString() {
        return "";
    }
}
