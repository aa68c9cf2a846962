/*
 * Handles the client-list response for DriverSingleInputPage. On success with status 1 it appends
 * the returned clients to the page's list, reports a finished part load, then runs the optional
 * follow-up Runnable; any other status shows the server's message, and a failure shows a
 * description of the exception.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientLoadCallback extends ResponseCallback {
    public final Runnable callback;
    public final DriverSingleInputPage page;

    public ClientLoadCallback(DriverSingleInputPage page, Runnable runnable) {
        super(AllClientEntity.class);
        this.page = page;
        this.callback = runnable;
    }

    @Override
    public final void onFailure(Exception e2) {
        String msg = ViewHelper.describeException(e2);
        page.showMessage(msg);
    }

    @Override
    public final void onSuccess(Object obj) {
        AllClientEntity entity = (AllClientEntity) obj;
        ResultEntity resultEntity = entity.result;
        // Only status 1 counts as success; any other status leaves page.clients untouched and
        // skips both onPartLoaded and the follow-up.
        if (resultEntity.status == 1) {
            page.clients.addAll(entity.data.clientList);
            page.onPartLoaded();
            if (callback != null) {
                callback.run();
            }
        } else {
            page.showMessage(resultEntity.message);
        }
    }
}
