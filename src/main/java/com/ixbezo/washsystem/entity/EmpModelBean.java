/*
 * Maps one employee record from JSON, with each public field bound to the field name given in its
 * annotation.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

public class EmpModelBean {

    @SerializedName("CreaterName")
    public String CreaterName;
    @SerializedName("EmpId")
    public int EmpId;
    @SerializedName("EmpGuid")
    public String EmpGuid;
    @SerializedName("EmpName")
    public String EmpName;
    @SerializedName("EmpState")
    public int EmpState;
    @SerializedName("JoinDate")
    public String JoinDate;
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("UserId")
    public String UserId;
    @SerializedName("UserName")
    public String UserName;
    @SerializedName("Duty")
    public String Duty;
    @SerializedName("Salary")
    public int Salary;
    @SerializedName("Managers")
    public String Managers;
    @SerializedName("Telephone")
    public String Telephone;
    @SerializedName("Memo")
    public String Memo;

    /**
     * Returns "" when Salary is 0, so a zero salary shows as blank. Any other value, negative
     * included, is shown as its decimal text; for example, 3500 gives "3500".
     */
    public String toSalary() {
        return Salary == 0 ? "" : String.valueOf(Salary);
    }
}
