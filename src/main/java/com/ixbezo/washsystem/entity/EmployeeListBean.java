/*
 * Holds one row of an employee's task list: start time, task, style, client, end quantity and
 * client number.
 */
package com.ixbezo.washsystem.entity;

public class EmployeeListBean {

    public String startTime;
    public String taskNo;
    public String styleName;
    public String clientName;
    public int endQuantity;
    public String clientNo;
}
