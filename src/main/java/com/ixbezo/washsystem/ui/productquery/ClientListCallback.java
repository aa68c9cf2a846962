/*
 * Handles the reply to a client-list request. The reply is parsed as AllClientEntity and its
 * clients are added to the page's list, or the failure is shown as a message on the page.
 */
package com.ixbezo.washsystem.ui.productquery;

import callback.ResponseCallback;
import app.error.ViewHelper;
import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListCallback extends ResponseCallback {
    public final ProductionQueryManagerPage page;
    public final Runnable onComplete;

    public ClientListCallback(ProductionQueryManagerPage page, Runnable onComplete) {
        // Passing AllClientEntity sets the type the reply is parsed into, which is why onSuccess
        // can cast it directly.
        super(AllClientEntity.class);
        this.page = page;
        this.onComplete = onComplete;
    }

    @Override
    public final void onError(Exception e) {
        page.showMessage(ViewHelper.describeException(e));
    }

    @Override
    public final void onSuccess(Object response) {
        AllClientEntity resp = (AllClientEntity) response;
        // Only status 1 counts as success. Clients are appended to any existing entries, and
        // onComplete runs afterwards only when it is not null.
        if (resp.result.status == 1) {
            page.clientModels.addAll(resp.data.clientList);
            if (onComplete != null) onComplete.run();
        } else {
            page.showMessage(resp.result.message);
        }
    }
}
