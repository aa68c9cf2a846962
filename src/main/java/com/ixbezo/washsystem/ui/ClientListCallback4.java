/*
 * Handles the response of a client-list request for a VIPClientFragment. When the result status is
 * 1, it replaces the fragment's client list and runs the optional follow-up action. Any other
 * status shows the server's message. A request error is turned into readable text by ViewHelper
 * and shown the same way.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import viewanim.DelayedActionRunnable;
import callback.ResponseCallback;
import app.error.ViewHelper;

public final class ClientListCallback4 extends ResponseCallback<AllClientEntity> {
    public final VIPClientFragment fragment;
    public final DelayedActionRunnable onDataLoaded;

    /**
     * The follow-up action may be null, in which case a successful load only refreshes the list.
     */
    public ClientListCallback4(VIPClientFragment tDataFragment2, DelayedActionRunnable delayedActionRunnable) {
        super(AllClientEntity.class);
        this.fragment = tDataFragment2;
        this.onDataLoaded = delayedActionRunnable;
    }

    @Override
    public final void onFailure(Exception exc) {
        String strDescribeException = ViewHelper.describeException(exc);
        VIPClientFragment tDataFragment2 = this.fragment;
        tDataFragment2.showMessage(strDescribeException);
    }

    @Override
    public final void onSuccess(AllClientEntity obj) {
        ResultEntity result = obj.result;
        // Only status 1 counts as success. The list is cleared before the new clients are added,
        // so reloading never duplicates entries.
        if (result.status == 1) {
            this.fragment.clients.clear();
            this.fragment.clients.addAll(obj.data.clientList);
            DelayedActionRunnable delayedActionRunnable = this.onDataLoaded;
            if (delayedActionRunnable != null) {
                delayedActionRunnable.run();
                return;
            }
            return;
        }
        VIPClientFragment tDataFragment2 = this.fragment;
        tDataFragment2.showMessage(result.message);
    }
}
