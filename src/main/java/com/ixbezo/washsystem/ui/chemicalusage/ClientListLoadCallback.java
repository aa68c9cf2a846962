/*
 * Receives the all-clients response for the chemical usage page. On status 1 it appends the
 * clients to the page's list and then runs the optional onDone runnable. Any other status, or a
 * failure, is reported through page.showMessage.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListLoadCallback extends ResponseCallback<AllClientEntity> {
    public final ChemicalUsageManagerPage page;
    /**
     * May be null, in which case success only stores the clients.
     */
    public final Runnable onDone;

    public ClientListLoadCallback(ChemicalUsageManagerPage page, Runnable onDone) {
        super(AllClientEntity.class);
        this.page = page;
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(AllClientEntity data) {
        if (data.result.status == 1) {
            // Appends to clientModels without clearing it first, so earlier entries stay in the
            // list.
            page.clientModels.addAll(data.data.clientList);
            Runnable runnable = onDone;
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        page.showMessage(data.result.message);
    }

    @Override
    public void onFailure(Exception e) {
        // Turns the exception into message text with ViewHelper before showing it.
        page.showMessage(ViewHelper.describeException(e));
    }
}
