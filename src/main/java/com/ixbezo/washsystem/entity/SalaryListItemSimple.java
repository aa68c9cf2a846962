/*
 * Flat copy of a salary entry with no group back-references, produced by
 * SalaryListItem.toSalaryListItemSimple.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

public class SalaryListItemSimple {
    @SerializedName(value = "empGuid", alternate = "EmpGuid")
    public String empGuid;
    public String empName;
    public String inputDate;
    public String inputName;
    @SerializedName(value = "salary", alternate = "Salary")
    public double salary;
    @SerializedName(value = "salaryGuid", alternate = "SalaryGuid")
    public String salaryGuid;


    public String getShowSalary() {
        // Applies the decoded format pattern without the trailing-zero trimming that
        // SalaryListItem applies.
        return String.format(CipherUtil.decodeXorUtf8(new byte[]{}), salary);
    }


    public String showMessage() {
        // The salary goes through Java's double-to-string conversion, so 1200 shows as 1200.0.
        return empName + CipherUtil.decodeXorUtf8(new byte[]{}) + inputDate + CipherUtil.decodeXorUtf8(new byte[]{}) + salary;
    }


}
