/*
 * Handles the all-clients response for PlaceOrderFragment: status 1 replaces the fragment's client
 * list with the returned one and then runs the optional follow-up, any other status shows the
 * server's message, and a failed request shows the exception's description.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListCallback extends ResponseCallback {
    public final PlaceOrderFragment fragment;
    public final Runnable callback;

    public ClientListCallback(PlaceOrderFragment fragment, Runnable callback) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        fragment.showMessage(ViewHelper.describeException(exception));
    }

    @Override
    public final void onResponse(Object data) {
        AllClientEntity responseEntity = (AllClientEntity) data;
        if (responseEntity.result.status == 1) {
            // Clearing before adding means a repeated fetch replaces the list instead of stacking
            // copies of the same clients.
            fragment.clients.clear();
            fragment.clients.addAll(responseEntity.data.clientList);
            if (callback != null) {
                callback.run();
            }
        } else {
            fragment.showMessage(responseEntity.result.message);
        }
    }
}
