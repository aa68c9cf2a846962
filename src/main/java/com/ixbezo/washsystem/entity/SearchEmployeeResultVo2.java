/*
 * Serializable holder of the WorkEmployee list of Employee3Entity.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class SearchEmployeeResultVo2 implements Serializable {
    public List<Employee3Entity> WorkEmployee;
}
