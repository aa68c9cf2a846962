/*
 * Click handler for a row in HireDoingAdapter that posts one job to the server through the
 * request's activity. It fills the call with the user GUID, the job GUID and a fixed pair. On
 * success it reloads the list. On failure it shows the server message. Nothing is sent when the
 * request has no activity.
 */
package com.ixbezo.washsystem.ui.news.request;

import app.util3.UserSession;
import app.crypto.CipherUtil;

import android.view.View;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class HireDoingCompleteClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireDoingAdapter adapter;

    public HireDoingCompleteClickListener(HireDoingAdapter adapter, HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        BaseLoadingEnjectActivity activity = this.adapter.request.activity;
        if (activity == null) return;
        // The false flag and the decoded method name go to loadBaseResultData, which later calls
        // fillParams and onResult on this callback.
        activity.loadBaseResultData(false, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap baseEntity) {
                // The job GUID comes from the HireItem captured when the row was bound, not from
                // the current adapter data.
                String jobGuid = HireDoingCompleteClickListener.this.item.jobGuid;
                UserEntity userEntity = UserSession.getUserOrNotify();
                // With no user the employee key is left out entirely, while the job GUID and the
                // fixed pair are still added.
                if (userEntity != null) {
                    baseEntity.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity.employeeGuid);
                }
                baseEntity.put(CipherUtil.decodeXorUtf8(new byte[]{}), jobGuid);
                baseEntity.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onResult(Object response) {
                // The response is cast to BaseResult, and result.isSuccess() decides between the
                // two branches.
                BaseResult baseResult = (BaseResult) response;
                boolean success = baseResult.result.isSuccess();
                HireDoingCompleteClickListener handler = HireDoingCompleteClickListener.this;
                if (success) {
                    // On success the whole list is reloaded, so the changed job is fetched again
                    // instead of being edited in place.
                    handler.adapter.request.reload();
                } else {
                    handler.adapter.request.activity.showMessage(baseResult.result.message);
                }
            }
        });
    }
}
