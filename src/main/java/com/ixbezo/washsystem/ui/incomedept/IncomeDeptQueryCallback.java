/*
 * Receives the all-clients response for the income input page. On status 1 it replaces the
 * contents of the page's clientList with the returned clients. On any other status, or on a
 * request failure, it shows a message on the page instead.
 */
package com.ixbezo.washsystem.ui.incomedept;

import callback.ResponseCallback;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class IncomeDeptQueryCallback extends ResponseCallback {
    public final IncomeDeptInputPage page;

    public IncomeDeptQueryCallback(IncomeDeptInputPage page) {
        super(AllClientEntity.class);

        this.page = page;
    }

    @Override
    public final void onFailure(Exception error) {
        final String errorMessage = ViewHelper.describeException(error);
        page.showMessage(errorMessage);
    }

    @Override
    public final void onSuccess(Object raw) {
        AllClientEntity data = (AllClientEntity) raw;
        int status = data.result.status;
        if (status == 1) {
            // Clearing first stops the list from building up duplicates across repeated syncs.
            page.clientList.clear();
            page.clientList.addAll(data.data.clientList);
        } else {
            page.showMessage(data.result.message);
        }
    }
}
