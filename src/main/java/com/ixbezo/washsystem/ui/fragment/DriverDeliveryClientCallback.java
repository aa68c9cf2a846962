/*
 * Handles the all-clients response for DriverDeliveryListFragement. A status of 1 appends the
 * returned client list to the fragment's clients and then runs the optional follow-up runnable.
 * Any other status shows the server message, and a request failure shows the described exception.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.AllClientEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class DriverDeliveryClientCallback extends ResponseCallback {
    public final DriverDeliveryListFragement fragment;
    public final Runnable callback;

    public DriverDeliveryClientCallback(DriverDeliveryListFragement driverDeliveryListFragement, Runnable runnable) {
        super(AllClientEntity.class);
        this.fragment = driverDeliveryListFragement;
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
            // Appends to whatever the list already holds; nothing is cleared first.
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
