/*
 * Gson-mapped employee row with two display forms: infoInConfirm gives "name(duty)" and infoInMenu
 * gives "(name)". check is a selection flag that starts false.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;

public class EmpListBean {
    @SerializedName("duty")
    public String duty;
    @SerializedName("empGuid")
    public String empGuid;
    @SerializedName("empName")
    public String empName;
    @SerializedName("joinDate")
    public String joinDate;
    @SerializedName("salary")
    public int salary;
    @SerializedName("telephone")
    public String telephone;
    public boolean check = false;

    public String infoInConfirm(){
        return empName + "("+duty+")";
    };

    public String infoInMenu(){
        return "("+empName+")";
    };
}
