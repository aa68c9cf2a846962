/*
 * Handles the reply to a client-list request for an OrderPricePage. A status of 1 appends the
 * returned clients to the page and then runs the optional follow-up action; any other status or a
 * failed request shows a message on the page instead.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;

import callback.ResponseCallback;
import app.error.ViewHelper;

public final class ClientListCallback3 extends ResponseCallback<AllClientEntity> {
    public final OrderPricePage page;
    public final Runnable callback;

    public ClientListCallback3(OrderPricePage page2, Runnable callback1) {
        super(AllClientEntity.class);
        page = page2;
        callback = callback1;
    }

    @Override
    public final void onError(Exception e) {
        String msg = ViewHelper.describeException(e);
        page.showMessage(msg);
    }

    @Override
    public final void onSuccess(AllClientEntity o) {
        if (o.result.status == 1) {
            OrderPricePage page1 = page;
            // This appends rather than replaces, so repeated successful replies add to
            // page.clients. The follow-up runs only after the list is updated.
            page1.clients.addAll(o.data.clientList);
            if (callback != null) {
                callback.run();
            }
        } else {
            page.showMessage(o.result.message);
        }
    }
}
