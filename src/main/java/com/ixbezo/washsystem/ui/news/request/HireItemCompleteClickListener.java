/*
 * Option-button handler for HireItemAdapter rows that sends one job to the server through the
 * request's activity. The callback is built first and then handed to loadBaseResultData. The
 * server fills in the parameters and reports the result. On success the request reloads, and on
 * failure the server message is shown.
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

public final class HireItemCompleteClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireItemAdapter adapter;

    public HireItemCompleteClickListener(HireItemAdapter adapter, HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        BaseLoadingEnjectActivity activity = this.adapter.request.activity;
        // Nothing is sent when the request has no activity attached.
        if (activity == null) return;
        BaseLoadingEnjectActivity.ObjectCallback iLinkListener = new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap fillParams) {
                UserEntity userEntity = UserSession.getCurrentUser();
                String jobGuid = HireItemCompleteClickListener.this.item.jobGuid;
                // Unlike the doing-list handler, the employee key is always sent here, and it is
                // an empty string when no user is signed in.
                fillParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? "" : userEntity.employeeGuid);
                // The job GUID comes from the HireItem captured at bind time.
                fillParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), jobGuid);
                fillParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onResult(Object response) {
                // The response is cast to BaseResult, and result.isSuccess() decides the branch.
                BaseResult baseResult = (BaseResult) response;
                boolean success = baseResult.result.isSuccess();
                HireItemCompleteClickListener handler = HireItemCompleteClickListener.this;
                if (success) {
                    // A successful call reloads the whole collect list instead of changing the one
                    // row.
                    handler.adapter.request.reload();
                } else {
                    handler.adapter.request.activity.showMessage(baseResult.result.message);
                }
            }
        };
        activity.loadBaseResultData(false, CipherUtil.decodeXorUtf8(new byte[]{}), iLinkListener);
    }
}
