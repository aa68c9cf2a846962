/*
 * Handles the reply to a client-list request made for NewMonthViewFragment. A reply whose result
 * status is 1 replaces the fragment's clients with the returned list and then runs the optional
 * follow-up. Any other status, or a request error, shows a message on the fragment instead.
 */
package com.ixbezo.washsystem.ui.MonthView;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class LoadClientsCallback extends ResponseCallback {
    public final NewMonthViewFragment fragment;
    public final Runnable runnable;

    public LoadClientsCallback(NewMonthViewFragment fragment, Runnable runnable) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public final void onError(Exception e) {
        String message = ViewHelper.describeException(e);
        fragment.showMessage(message);
    }

    @Override
    public final void onSuccess(Object o) {
        AllClientEntity entity = (AllClientEntity) o;
        ResultEntity result = entity.result;
        int status = result.status;
        NewMonthViewFragment fragment = this.fragment;
        if (status == 1) {
            fragment.clients.clear();
            fragment.clients.addAll(entity.data.clientList);
            // The follow-up runs only after the list has been replaced, so it sees the new
            // clients. A null runnable means there is no follow-up.
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        fragment.showMessage(result.message);
    }
}
