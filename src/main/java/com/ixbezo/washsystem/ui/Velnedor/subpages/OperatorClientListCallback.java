/*
 * Receives the full client list for the operator edit page. On status 1 it swaps the page's
 * clients cache for the server list and then runs the optional runnable. Any other status only
 * shows the server message and keeps the old cache.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import callback.ResponseCallback;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class OperatorClientListCallback extends ResponseCallback {
    public final VelnedorOperatorEditPage page;
    public final Runnable runnable;

    public OperatorClientListCallback(VelnedorOperatorEditPage velnedorOperatorEditPage, Runnable runnable) {
        super(AllClientEntity.class);
        this.page = velnedorOperatorEditPage;
        this.runnable = runnable;
    }

    @Override
    public final void onError(Exception exc) {
        String s = ViewHelper.describeException(exc);
        this.page.showMessage(s);
    }

    @Override
    public final void onSuccess(Object obj) {
        AllClientEntity entity = (AllClientEntity) obj;
        ResultEntity result = entity.result;
        int status = result.status;
        VelnedorOperatorEditPage page = this.page;
        if (status == 1) {
            // Clearing first keeps a second fetch from doubling the entries in clients.
            page.clients.clear();
            page.clients.addAll(entity.data.clientList);
            // The runnable may be null, for callers that only need the cache refreshed.
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        page.showMessage(result.message);
    }
}
