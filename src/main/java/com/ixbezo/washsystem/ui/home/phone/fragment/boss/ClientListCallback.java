/*
 * Handles the all-clients reply for BossProListFragment. With status 1 it replaces the fragment's
 * shared client list with the returned clientList, then runs the optional follow-up. Any other
 * status, or a failed request, only shows a message. The follow-up is how the fragment reopens its
 * picker after a first fetch.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import callback.ResponseCallback;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class ClientListCallback extends ResponseCallback {
    public final BossProListFragment fragment;
    public final Runnable onLoaded;

    public ClientListCallback(BossProListFragment fragment, Runnable onLoaded) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onError(Exception e) {
        this.fragment.showMessage(ViewHelper.describeException(e));
    }

    @Override
    public final void onSuccess(Object o) {
        AllClientEntity allClientEntity = (AllClientEntity) o;
        ResultEntity result = allClientEntity.result;
        // Clearing before adding keeps repeated fetches from duplicating clients.
        if (result.status == 1) {
            this.fragment.clients.clear();
            this.fragment.clients.addAll(allClientEntity.data.clientList);
            if (this.onLoaded != null) {
                this.onLoaded.run();
            }
        } else {
            this.fragment.showMessage(result.message);
        }
    }
}
