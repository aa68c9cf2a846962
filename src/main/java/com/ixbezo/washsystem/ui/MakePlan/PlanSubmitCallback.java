/*
 * Fills the request parameters for saving a plan and handles the reply. onMapLoaded puts the
 * activity's end date, workshop code and start date into the map, along with the items' tNo values
 * joined by a separator. onResultReceived shows the server's message and, on success, closes the
 * activity with RESULT_OK.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import app.crypto.CipherUtil;

import android.app.Activity;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

public final class PlanSubmitCallback implements ResultCallback<BaseResult> {
    public final MakePlanActivity.PlanDataHolder planHolder;

    public PlanSubmitCallback(MakePlanActivity.PlanDataHolder planHolder) {
        this.planHolder = planHolder;
    }

    @Override
    public final void onMapLoaded(HashMap map) {
        StringBuffer sb = new StringBuffer();
        // The separator goes only between entries: three items give tNo1, separator, tNo2,
        // separator, tNo3. An empty list gives an empty string.
        for (int i = 0; i < planHolder.items.size(); i++) {
            sb.append(((CraftTodoItemData) planHolder.items.get(i)).tNo);
            if (i != planHolder.items.size() - 1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), planHolder.activity.endDate);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), planHolder.activity.workshopCode);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), planHolder.activity.startDate);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), sb.toString());
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        planHolder.activity.showMessage(result.result.message);
        // On failure the activity stays open with the message shown; only a successful result sets
        // RESULT_OK and finishes it.
        if (result.result.isSuccess()) {
            planHolder.activity.setResult(Activity.RESULT_OK);
            planHolder.activity.finish();
        }
    }
}
