package com.ixbezo.washsystem.entity;

import app.annotation.Alias;

public class EmpModelBean {

    @Alias("CreaterName")
    public String CreaterName;
    @Alias("EmpId")
    public int EmpId;
    @Alias("EmpGuid")
    public String EmpGuid;
    @Alias("EmpName")
    public String EmpName;
    @Alias("EmpState")
    public int EmpState;
    @Alias("JoinDate")
    public String JoinDate;
    @Alias("AddTime")
    public String AddTime;
    @Alias("UserId")
    public String UserId;
    @Alias("UserName")
    public String UserName;
    @Alias("Duty")
    public String Duty;
    @Alias("Salary")
    public int Salary;
    @Alias("Managers")
    public String Managers;
    @Alias("Telephone")
    public String Telephone;
    @Alias("Memo")
    public String Memo;

    public String toSalary() {
        return Salary == 0 ? "" : String.valueOf(Salary);
    }
}
