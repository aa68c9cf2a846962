/*
 * Holds the Employee2Entity list carried by an EmployeeResult2 response.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import com.ixbezo.washsystem.entity.Employee2Entity;

import java.util.ArrayList;

public class EmployeeData2 {
    public ArrayList<Employee2Entity> list;
}
