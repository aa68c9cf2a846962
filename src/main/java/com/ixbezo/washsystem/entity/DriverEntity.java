package com.ixbezo.washsystem.entity;

/**
 * A driver, chosen from the list of employees who deliver.
 */
public class DriverEntity extends BaseSeletable {
    public String EmployeeGuid;
    public String EmployeeName;

    @Override
    public String getString() {
        return EmployeeName;
    }
}
