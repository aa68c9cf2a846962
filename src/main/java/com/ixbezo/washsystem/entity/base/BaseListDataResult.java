/*
 * Response wrapper whose data holds a task list of any element type, added to the fields of
 * BaseResult.
 */
package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

public class BaseListDataResult<T> extends BaseResult {
    public SimpleTaskListData<T> data;
}
