/*
 * Receives the all-clients response for a receipt input page. On status 1 it replaces the page's
 * client list and runs an optional follow-up task. Any other status shows the server's message,
 * and an exception is shown as a described message.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.entity.AllClientEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientListCallback extends ResponseCallback {
    public final ReceiptInputPage page;
    public final Runnable r;

    public ClientListCallback(ReceiptInputPage receiptInputPage, Runnable runnable) {
        super(AllClientEntity.class);
        this.page = receiptInputPage;
        this.r = runnable;
    }

    @Override // app.network.ResponseCallback
    public final void onFailure(Exception exc) {
        this.page.showMessage(ViewHelper.describeException(exc));
    }

    @Override // app.network.ResponseCallback
    public final void onSuccess(Object obj) {
        AllClientEntity allClientEntity = (AllClientEntity) obj;
        int i = allClientEntity.result.status;
        ReceiptInputPage receiptInputPage = this.page;
        // Only status 1 counts as success; any other status leaves the current client list as it
        // was.
        if (i == 1) {
            receiptInputPage.clients.clear();
            receiptInputPage.clients.addAll(allClientEntity.data.clientList);
            // The runnable may be null, as when the picker only preloads clients, and then nothing
            // more happens after the list is filled.
            Runnable runnable = this.r;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        receiptInputPage.showMessage(allClientEntity.result.message);
    }
}
