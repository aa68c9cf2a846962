/*
 * Query parameters for a detail search: craft code and name, date range, employee guid, task
 * number and page index.
 */
package com.ixbezo.washsystem.entity;

public class SearchDetailEvent {
    public String craftCodeName;
    public String iCraftCode;
    public String sEndDate;
    public String sEmployeeGuid;
    public String sTaskNo;
    public String sStartDate;
    public int iPageIndex;
}
