package com.ixbezo.washsystem.ui.ReworkSet;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.TaskReworkCraft;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/**
 * Captures the generic type of a result wrapping one task rework craft, used when a row's picture
 * is clicked.
 */
class TaskReworkCraftResultType extends TypeToken<BaseObjectDataResult<TaskReworkCraft>> {
    public TaskReworkCraftResultType() {}
}
