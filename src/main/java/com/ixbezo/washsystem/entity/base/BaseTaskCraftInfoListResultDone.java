/*
 * Response wrapper whose data carries a single list of task craft records.
 */
package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

public class BaseTaskCraftInfoListResultDone extends BaseResult {
    public SimpleTaskInfoListDataDone data;
}
