/*
 * Handles the all-clients response for ContractInputPage. On status 1 it replaces the page's
 * client list in place and runs an optional follow-up. Any other status, or a failure, shows a
 * message instead.
 */
package com.ixbezo.washsystem.ui.contract;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListCallback extends ResponseCallback<AllClientEntity> {
    public final ContractInputPage page;
    public final Runnable doneRunnable;

    public ClientListCallback(ContractInputPage page, Runnable doneRunnable) {
        super(AllClientEntity.class);
        this.page = page;
        this.doneRunnable = doneRunnable;
    }

    @Override
    public void onFailure(Exception e) {
        page.showMessage(ViewHelper.describeException(e));
    }

    @Override
    public void onSuccess(AllClientEntity t) {
        ResultEntity resultEntity = t.result;
        if (resultEntity.status == 1) {
            // Clearing and then adding keeps the same list instance, which the page holds in a
            // final field.
            page.clients.clear();
            page.clients.addAll(t.data.clientList);
            // doneRunnable runs only on success, after the list has been refilled.
            if (doneRunnable != null) doneRunnable.run();
        } else {
            page.showMessage(resultEntity.message);
        }
    }
}
