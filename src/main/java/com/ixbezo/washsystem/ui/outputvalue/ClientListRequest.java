/*
 * Handles the all-clients response: on status 1 it replaces the page's client list in place and
 * runs the optional onFinish hook; any other status shows the server message, and request errors
 * show a described exception.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListRequest extends ResponseCallback<AllClientEntity> {
    public final OutputValueFragment page;
    public final Runnable onFinish;

    public ClientListRequest(OutputValueFragment page, Runnable onFinish) {
        super(AllClientEntity.class);
        this.page = page;
        this.onFinish = onFinish;
    }

    @Override
    public final void onError(Exception e) {
        this.page.showMessage(ViewHelper.describeException(e));
    }

    @Override
    public final void onSuccess(AllClientEntity t) {
        ResultEntity result = t.result;
        if (result.status == 1) {
            // Clearing and refilling keeps the same list object that the chooser dialog holds, so
            // it sees the new clients.
            this.page.clientList.clear();
            this.page.clientList.addAll(t.data.clientList);
            // onFinish is null for the fetches started by the page and by the first tap on an
            // empty list.
            if (this.onFinish != null) {
                this.onFinish.run();
            }
        } else {
            this.page.showMessage(result.message);
        }
    }
}
