/*
 * Handles the response of the client-list request for NetIncomePage: on status 1 it replaces the
 * page's client list and then runs an optional follow-up, otherwise it shows the server message.
 * Errors are turned into text by ViewHelper and shown the same way.
 */
package com.ixbezo.washsystem.ui.netincome;

import callback.ResponseCallback;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListCallback extends ResponseCallback {
    public final NetIncomePage page;
    public final Runnable runnable;

    public ClientListCallback(NetIncomePage page, Runnable runnable) {
        super(AllClientEntity.class);
        this.page = page;
        this.runnable = runnable;
    }

    @Override
    public final void onSuccess(Object object) {
        AllClientEntity entity = (AllClientEntity) object;
        ResultEntity result = entity.result;
        if (result.status == 1) {
            page.clientList.clear();
            page.clientList.addAll(entity.data.clientList);
            // The runnable, when given, runs only after the list has been refilled, so it sees the
            // new clients.
            if (runnable != null)
                runnable.run();
        } else {
            page.showMessage(result.message);
        }
    }

    @Override
    public final void onError(Exception e) {
        String message = ViewHelper.describeException(e);
        page.showMessage(message);
    }
}
