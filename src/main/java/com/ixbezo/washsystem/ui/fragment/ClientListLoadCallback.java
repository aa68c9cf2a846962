/*
 * Handles the reply to a client-list request made for the delivery query fragment. A reply with
 * status 1 appends the returned clients to the fragment's list and then runs the optional
 * follow-up. Any other status shows the server's message, and a failed request shows a description
 * of the exception.
 */
package com.ixbezo.washsystem.ui.fragment;

import app.error.ViewHelper;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListLoadCallback extends ResponseCallback {
    public ClientListLoadCallback(DanQueryDeliveryFragement p0, Runnable p1) {
        super(AllClientEntity.class);
        fragment = p0;
        onLoaded = p1;
    }
    public final DanQueryDeliveryFragement fragment;
    public final Runnable onLoaded;

    @Override
    public final void onError(Exception p0) {
        String message = ViewHelper.describeException(p0);
        fragment.showMessage(message);
    }

    @Override
    public final void onSuccess(Object p0) {
        AllClientEntity entity = (AllClientEntity)p0;
        if (entity.result.status == 1) {
            fragment.clients.addAll(entity.data.clientList);
            // onLoaded may be null when the caller needs nothing to happen after the load.
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
        else {
            String resultMessage = entity.result.message;
            fragment.showMessage(resultMessage);
        }
    }
}
