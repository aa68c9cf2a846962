/*
 * Response handler for a client-list request: status 1 replaces the page's client list with the
 * returned list and then runs the optional follow-up, while any other status, or a request error,
 * is shown as a message on the page.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.entity.AllClientEntity;
import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientListLoadCallback extends ResponseCallback<AllClientEntity> {
    public final DriverInputNewTempPage page;
    public final Runnable callback;

    public ClientListLoadCallback(DriverInputNewTempPage page, Runnable callback) {
        super(AllClientEntity.class);
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AllClientEntity loadedObj) {
        if (loadedObj.result.status == 1) {
            // Clearing before addAll leaves the page list holding exactly the latest response,
            // never a merge with older clients.
            this.page.clients.clear();
            this.page.clients.addAll(loadedObj.data.clientList);
            Runnable runnable = this.callback;
            // The follow-up is optional; a null runnable simply skips it.
            if (runnable != null) {
                runnable.run();
            }
        } else {
            this.page.showMessage(loadedObj.result.message);
        }
    }

    @Override
    public final void onError(Exception e) {
        this.page.showMessage(ViewHelper.describeException(e));
    }
}
