/*
 * Receives the all-clients response for SettlementQuery. On status 1 it appends the returned
 * client list to the query's clientModels and then runs the optional onLoaded hook. Any other
 * status, or a request error, is shown as a message through the query.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import callback.ResponseCallback;
import app.error.ViewHelper;

public final class SettlementClientCallback extends ResponseCallback<AllClientEntity> {

    public final SettlementQuery query;
    public final Runnable onLoaded;

    public SettlementClientCallback(SettlementQuery query, Runnable onLoaded) {
        super(AllClientEntity.class);
        this.query = query;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onSuccess(AllClientEntity allClientEntity) {
        ResultEntity result = allClientEntity.result;
        if (result.status == 1) {
            query.clientModels.addAll(allClientEntity.data.clientList);
            // onLoaded may be null, in which case loading just fills the list.
            if (onLoaded != null)
                onLoaded.run();
        } else {
            query.showMessage(result.message);
        }

    }

    @Override
    public void onError(Exception e) {
        query.showMessage(ViewHelper.describeException(e));
    }
}
