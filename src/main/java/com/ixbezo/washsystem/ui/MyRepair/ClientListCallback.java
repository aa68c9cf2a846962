/*
 * Receives the all-clients response. On status 1 it appends the returned client list to the
 * fragment's shared clients list and then runs the optional follow-up. Any other status shows the
 * server message, and an exception is turned into readable text and shown.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import callback.ResponseCallback;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListCallback extends ResponseCallback {
    public final MyRepairFragement fragment;
    public final Runnable callback;

    public ClientListCallback(MyRepairFragement fragment, Runnable callback) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        AllClientEntity data = (AllClientEntity) o;
        ResultEntity result = data.result;
        MyRepairFragement fragment = this.fragment;

        if (result.status == 1) {
            fragment.clients.addAll(data.data.clientList);

            // The follow-up is null for plain loads and is the dialog's refresh action when a
            // resync asked for one.
            if (callback != null) {
                callback.run();
            }
        } else {
            fragment.showMessage(result.message);
        }
    }

    @Override
    public final void onError(Exception e) {
        String err = ViewHelper.describeException(e);
        fragment.showMessage(err);
    }
}
