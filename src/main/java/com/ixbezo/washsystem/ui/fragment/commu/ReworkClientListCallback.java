/*
 * Receives the all-clients response for ReworkFragement: status 1 adds the returned clients and
 * then runs the optional follow-up, any other status shows the server's message, and a failed
 * request shows the exception's description.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.entity.AllClientEntity;

import callback.ResponseCallback;
import app.error.ViewHelper;

public final class ReworkClientListCallback extends ResponseCallback {
    public final ReworkFragement fragment;
    public final Runnable runnable;
    public ReworkClientListCallback(ReworkFragement fragment, Runnable runnable) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public final void onError(Exception e) {
        fragment.showMessage(ViewHelper.describeException(e));
    }

    @Override
    public final void onResult(Object r) {
        AllClientEntity allClientEntity = (AllClientEntity) r;
        if (allClientEntity.result.status == 1) {
            // The returned clients are appended to the entries already held; nothing here clears
            // the list first.
            fragment.clients.addAll(allClientEntity.data.clientList);
            if (runnable != null) {
                runnable.run();
            }
        } else {
            fragment.showMessage(allClientEntity.result.message);
        }
    }
}
