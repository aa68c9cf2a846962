/*
 * Filter holder for the piece-work salary query: keyword, craft, employee, time range and craft
 * code, with isSingle starting as false.
 */
package com.ixbezo.washsystem.entity;

public class JiJianSalaryEntity extends BaseEntity {
    public String sKeyWord;
    public String sCraft;
    public String sEmployeeName;
    public String sEmployeeGuid;

    public String startTimePicker;
    public String endTimePicker;
    public String CraftCode;
    public String CraftCodeName;

    public boolean isSingle = false;
}
