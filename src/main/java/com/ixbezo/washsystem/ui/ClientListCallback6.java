/*
 * Loads all clients into GetToDoCraftPage. A status of 1 appends the returned client list to the
 * page's clients and then runs the optional follow-up Runnable; any other status, or a failed
 * request, shows a message instead.
 */
package com.ixbezo.washsystem.ui;

import app.error.ViewHelper;
import com.ixbezo.washsystem.entity.AllClientEntity;

import callback.ResponseCallback;

public final class ClientListCallback6 extends ResponseCallback {
    public ClientListCallback6(GetToDoCraftPage getToDoCraftPage, Runnable runnable) {
        super(AllClientEntity.class);
        this.callback = runnable;
        this.page = getToDoCraftPage;
    }

    @Override
    public final void onFailure(Exception e1) {
        String s = ViewHelper.describeException(e1);
        page.showMessage(s);
    }

    @Override
    public final void onSuccess(Object p6) {
        final AllClientEntity res = (AllClientEntity) p6;
        if (res.result.status == 1) {
            // Entries are appended, so loading twice without clearing leaves duplicates.
            page.clients.addAll(res.data.clientList);
            Runnable callback = this.callback;
            if (callback != null) {
                callback.run();
            }
        } else {
            String message = res.result.message;
            page.showMessage(message);
        }
    }

    public final Runnable callback;
    public final GetToDoCraftPage page;
}
