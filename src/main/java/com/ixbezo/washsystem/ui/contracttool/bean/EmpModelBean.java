/*
 * Gson-mapped full employee record whose JSON keys start with capitals; toSalary turns Salary into
 * its display text.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;

public class EmpModelBean {
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("CreaterName")
    public String CreaterName;
    @SerializedName("Duty")
    public String Duty;
    @SerializedName("EmpGuid")
    public String EmpGuid;
    @SerializedName("EmpId")
    public int EmpId;
    @SerializedName("EmpName")
    public String EmpName;
    @SerializedName("EmpState")
    public int EmpState;
    @SerializedName("JoinDate")
    public String JoinDate;
    @SerializedName("Managers")
    public String Managers;
    @SerializedName("Memo")
    public String Memo;
    @SerializedName("Salary")
    public int Salary;
    @SerializedName("Telephone")
    public String Telephone;
    @SerializedName("UserId")
    public String UserId;
    @SerializedName("UserName")
    public String UserName;

    /**
     * A Salary of 0, which is also the int default when the key is absent, shows as an empty
     * string; 3000 shows as "3000".
     */
    public String toSalary(){
        if(Salary == 0){
            return "";
        }else{
            return String.valueOf(Salary);
        }
    }
}
