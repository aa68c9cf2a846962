/*
 * Handles the all-clients response for the rework query screen: on success it appends the returned
 * clients to the fragment's list and then runs the optional end callback, otherwise it shows the
 * server or exception message.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.error.ViewHelper;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ReworkQueryClientCallback extends ResponseCallback {
    public final ReworkQueryOverFragment fragment;
    public final Runnable callback;

    public ReworkQueryClientCallback(ReworkQueryOverFragment fragment, Runnable callback) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        AllClientEntity entity = (AllClientEntity) o;
        if (entity.result.status == 1) {
            // Appends without clearing, so the list grows with each successful sync.
            fragment.clients.addAll(entity.data.clientList);
            if (callback != null) {
                callback.run();
            }
        } else {
            fragment.showMessage(entity.result.message);
        }
    }

    @Override
    public void onError(Exception error) {
        fragment.showMessage(ViewHelper.describeException(error));
    }
}
