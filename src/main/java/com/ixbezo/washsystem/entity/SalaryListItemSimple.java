package com.ixbezo.washsystem.entity;

import app.annotation.Alias;

import app.crypto.CipherUtil;

public class SalaryListItemSimple {
    @Alias(value = "empGuid", alternate = "EmpGuid")
    public String empGuid;
    public String empName;
    public String inputDate;
    public String inputName;
    @Alias(value = "salary", alternate = "Salary")
    public double salary;
    @Alias(value = "salaryGuid", alternate = "SalaryGuid")
    public String salaryGuid;


    public String getShowSalary() {
        return String.format(CipherUtil.decodeXorUtf8(new byte[]{}), salary);
    }


    public String showMessage() {
        return empName + CipherUtil.decodeXorUtf8(new byte[]{}) + inputDate + CipherUtil.decodeXorUtf8(new byte[]{}) + salary;
    }


}
