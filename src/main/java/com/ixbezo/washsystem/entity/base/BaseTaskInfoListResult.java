/*
 * Response wrapper whose data carries the task, pickup, process, picture and factory lists.
 */
package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

public class BaseTaskInfoListResult extends BaseResult {
    public SimpleTaskInfoListData data;
}
