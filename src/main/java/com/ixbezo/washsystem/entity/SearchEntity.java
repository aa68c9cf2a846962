/*
 * Serializable search result row; Gson maps the craftCode and employeeGuid keys onto CraftCode and
 * EmployeeGuid.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchEntity implements Serializable {
    public String clientNo;
    public int quantity;
    @SerializedName("craftCode")
    public int CraftCode;
    public String taskNo;
    public String styleName;
    public String clientName;
    public String startTime;
    public float Amount;
    @SerializedName("employeeGuid")
    public String EmployeeGuid;
    public String employeeName;
    public String craftCodeName;
    public String craftName;
    public String username;
    /**
     * Separate from quantity, as StartTime is from startTime; each is filled only by a JSON key
     * with the same case.
     */
    public int Quantity;
    public String StartTime;
    public String rGuid;
    public String processID;
}
