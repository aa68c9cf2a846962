/*
 * Handles the state button on HireDoneAdapter rows by sending a request through the activity's
 * loadBaseResultData. The request carries the current employee's guid, the item's jobGuid and one
 * fixed parameter. On success the HireDoneRequest reloads its list; on failure the result's
 * message is shown and the list stays as it is.
 */
package com.ixbezo.washsystem.ui.news.request;

import app.crypto.CipherUtil;
import app.util3.UserSession;
import android.view.View;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class HireDoingCompleteClickListener2 implements View.OnClickListener {
    public final HireItem item;
    public final HireDoneAdapter adapter;

    public HireDoingCompleteClickListener2(final HireDoneAdapter adapter, final HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final BaseLoadingEnjectActivity activity = adapter.request.activity;
        // Returns early when the request has no activity, because both the call and its callback
        // go through it.
        if (activity == null) {
            return;
        }
        activity.loadBaseResultData(false, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap hashMap) {
                final UserEntity currentUser = UserSession.getCurrentUser();
                final String jobGuid = item.jobGuid;
                // With no logged-in user the employee key is still sent, with an empty value.
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeGuid);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), jobGuid);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public void onResult(Object data) {
                // The cast assumes loadBaseResultData delivers a BaseResult; the failure branch
                // reads the activity from the request again rather than using the local variable.
                final BaseResult baseResult = (BaseResult) data;
                if (baseResult.result.isSuccess()) {
                    adapter.request.reload();
                }
                else {
                    adapter.request.activity.showMessage(baseResult.result.message);
                }
            }
        });
    }
}
