/*
 * One child record of a process, with employee, times and ended quantity. childRows sets
 * actionText on the toggle row.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class ProcessDetailChildEntity implements Serializable {
    public String employeeName;
    public String endTime;
    public int endQuantity;
    public String startTime;

    public String actionText;
}
