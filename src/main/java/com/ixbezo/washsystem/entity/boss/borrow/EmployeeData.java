/*
 * Holds the EmployeeEntity list carried by an EmployeeResult response.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import com.ixbezo.washsystem.entity.EmployeeEntity;

import java.util.ArrayList;

public class EmployeeData {
    public ArrayList<EmployeeEntity> list;
}
