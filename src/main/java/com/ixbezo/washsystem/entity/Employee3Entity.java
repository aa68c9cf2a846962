package com.ixbezo.washsystem.entity;

/**
 * An employee of the list the factory's raw-material queries are filtered by.
 */
public class Employee3Entity extends BaseSeletable {
    public int employeeID;
    public String EmployeeGuid;
    public String EmployeeName;

    @Override
    public String getString() {
        return EmployeeName;
    }
}
