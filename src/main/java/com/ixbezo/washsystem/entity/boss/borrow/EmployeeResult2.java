/*
 * Response wrapper that adds an EmployeeData2 payload to BaseResult's fields.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import com.ixbezo.washsystem.entity.BaseResult;

public class EmployeeResult2 extends BaseResult {

    public EmployeeData2 data;
}
