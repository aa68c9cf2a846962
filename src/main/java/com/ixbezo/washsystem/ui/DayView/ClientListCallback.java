/*
 * Handles the reply to a client list request for the day view. On status 1 it replaces the
 * fragment's selectedClients with the returned client list and then runs the optional follow-up;
 * any other status, or a failed request, shows a message through the fragment instead.
 */
package com.ixbezo.washsystem.ui.DayView;

import callback.ResponseCallback;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListCallback extends ResponseCallback<AllClientEntity> {
    public final DayViewFragment dayViewFragment;
    public final Runnable callback;

    public ClientListCallback(DayViewFragment dayViewFragment, Runnable callback) {
        super(AllClientEntity.class);
        this.dayViewFragment = dayViewFragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AllClientEntity dataObject) {
        ResultEntity result = dataObject.result;
        // Only status 1 counts as success; any other value leaves selectedClients untouched and
        // shows the server's message.
        if (result.status == 1) {
            dayViewFragment.selectedClients.clear();
            dayViewFragment.selectedClients.addAll(dataObject.data.clientList);
            if (callback != null) {
                callback.run();
            }
        } else {
            dayViewFragment.showMessage(result.message);
        }
    }

    @Override
    public void onError(Exception ex) {
        String msg =  ViewHelper.describeException(ex);
        dayViewFragment.showMessage(msg);
    }
}
