/*
 * Response wrapper that adds an EmployeeData payload to BaseResult's fields.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import com.ixbezo.washsystem.entity.BaseResult;

public class EmployeeResult extends BaseResult {

    public EmployeeData data;
}
