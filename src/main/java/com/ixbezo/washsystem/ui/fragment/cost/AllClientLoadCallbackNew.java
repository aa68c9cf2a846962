/*
 * Handles the all-clients response for CostReportQueryNew. When the status is 1, it appends the
 * returned clients to the query's shared clientList and then runs the optional follow-up Runnable.
 * Any other status, or a request failure, is shown to the user as a message.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import callback.ResponseCallback;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class AllClientLoadCallbackNew extends ResponseCallback {
    public final CostReportQueryNew query;
    public final Runnable callback;

    public AllClientLoadCallbackNew(CostReportQueryNew query, Runnable callback) {
        super(AllClientEntity.class);
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception ex) {
        String message = ViewHelper.describeException(ex);
        this.query.showMessage(message);
    }

    @Override
    public final void onSuccess(Object o) {
        AllClientEntity result = (AllClientEntity) o;
        if (result.result.status == 1) {
            this.query.clientList.addAll(result.data.clientList);
            Runnable runnable = this.callback;
            // The Runnable is null when the load started from a plain click, so in that case
            // nothing runs after the list is filled.
            if (runnable != null)
                runnable.run();
        } else {
            CostReportQueryNew query = this.query;
            query.showMessage(result.result.message);
        }
    }
}
