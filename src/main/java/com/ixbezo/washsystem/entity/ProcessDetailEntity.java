/*
 * Main record of one process: employee, process code and name, start quantity and time, a state
 * code, and the colorFlag that ProcessDetailAllEntity reads to decide editing.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class ProcessDetailEntity implements Serializable {
    public int iD;
    public String employeeName;

    public String craftName;
    public String craftCode;
    public int startQuantity;
    public String startTime;
    public int colorFlag;
    public int state;

    public String className;
}
