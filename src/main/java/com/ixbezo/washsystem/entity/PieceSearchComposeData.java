/*
 * Bundles the task list and employee list returned for a piece search.
 */
package com.ixbezo.washsystem.entity;

import java.util.List;

public class PieceSearchComposeData {

    public List<TaskListBean> taskList;
    public List<EmployeeListBean> employeeList;
}
