/*
 * Result callback for MakePlanNextActivity.SubmitPlanTask. onMapLoaded fills the request
 * parameters from the task's items and activity. onResultReceived shows the server's message and,
 * on success only, closes the activity with RESULT_OK.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.app.Activity;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

public final class MakePlanSubmitCallback implements ResultCallback<BaseResult> {
    public final MakePlanNextActivity.SubmitPlanTask task;

    public MakePlanSubmitCallback(MakePlanNextActivity.SubmitPlanTask task) {
        this.task = task;
    }

    @Override
    public void onMapLoaded(HashMap map) {
        // Item tNo values are joined in list order, with the decoded string between each pair and
        // none after the last; with no items the joined value is empty.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < task.items.size(); i++) {
            sb.append(((CraftTodoItemData) task.items.get(i)).tNo);
            if (i != task.items.size() - 1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[0]));
            }
        }

        // The activity's end date, batch number and start date, plus the joined numbers, are
        // stored under keys that are decoded at call time.
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), task.activity.endDate);
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), task.activity.batchNo);
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), task.activity.startDate);
        map.put(CipherUtil.decodeXorUtf8(new byte[0]), sb.toString());
    }

    @Override
    public void onResultReceived(BaseResult result) {
        task.activity.showMessage(result.result.message);
        // On failure the message is still shown, but the activity stays open and no result is set.
        if (result.result.isSuccess()) {
            task.activity.setResult(Activity.RESULT_OK);
            task.activity.finish();
        }
    }
}
