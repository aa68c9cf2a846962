/*
 * Handles the all-clients response for DriverReceivedFragement. A status of 1 appends the returned
 * clients to the fragment's list and runs the optional runnable, any other status shows the server
 * message, and a failure shows the described exception.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.AllClientEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ReceivedClientCallback extends ResponseCallback {
    public final DriverReceivedFragement fragment;
    public final Runnable callback;

    public ReceivedClientCallback(DriverReceivedFragement driverReceivedFragement, Runnable runnable) {
        super(AllClientEntity.class);
        this.fragment = driverReceivedFragement;
        this.callback = runnable;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.fragment.showMessage(ViewHelper.describeException(exc));
    }

    @Override
    public final void onSuccess(Object obj) {
        AllClientEntity allClientEntity = (AllClientEntity) obj;
        if (allClientEntity.result.status == 1) {
            // Appends without clearing. ClientChooseClickListener passes a null runnable on the
            // first load, so that load only fills the list.
            this.fragment.clients.addAll(allClientEntity.data.clientList);
            Runnable runnable = this.callback;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        this.fragment.showMessage(allClientEntity.result.message);
    }
}
