/*
 * Gson type token for BaseTaskCraftInfoListResultDone, used by loadTaskCraftInfo to build its
 * callback.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseTaskCraftInfoListResultDone;

class TaskCraftDoneListToken extends TypeToken<BaseTaskCraftInfoListResultDone>
{
    public TaskCraftDoneListToken() {
    }
}
