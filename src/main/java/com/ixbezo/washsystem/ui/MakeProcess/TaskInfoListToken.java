/*
 * Gson type token for BaseTaskInfoListResult, handed by search() to its MultiResultCallback.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;

class TaskInfoListToken extends TypeToken<BaseTaskInfoListResult>
{
    public TaskInfoListToken() {
    }
}
