/*
 * The same salary record as SalaryListItem, without the parent links.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;

public class SalaryListItemSimple {
    public String empName;
    @SerializedName(alternate = {"Salary"}, value = "salary")
    public double salary;
    public String inputName;

    public String inputDate;

    @SerializedName(value = "salaryGuid", alternate = {"SalaryGuid"})
    public String salaryGuid;

    @SerializedName(value = "empGuid", alternate = {"EmpGuid"})
    public String empGuid;

    public String showMessage(){
        // Uses the raw double, so 12.5 shows as "12.5" and 3 as "3.0", whereas getShowSalary gives
        // "3.00".
        return empName+"("+inputDate+")-"+salary;
    }


    public String getShowSalary() {
        return String.format("%.2f", this.salary);
    }

}
