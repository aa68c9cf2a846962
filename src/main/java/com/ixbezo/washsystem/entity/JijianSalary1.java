package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One employee's row of the piece-wage summary (PieceWagePage): the employee and the total amount.
 */
public class JijianSalary1 extends BaseSeletable {
    @SerializedName(value = "employeeGuid", alternate = {"EmployeeGuid"})
    public String employeeGuid;
    @SerializedName(value = "employeeName", alternate = {"EmployeeName"})
    public String employeeName;
    @SerializedName(value = "amount", alternate = {"Amount"})
    public double amount;

    @Override
    public String getString() {
        return employeeName;
    }
}
