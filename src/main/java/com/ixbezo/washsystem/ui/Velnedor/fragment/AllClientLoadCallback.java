/*
 * Handles the reply to a request for the full client list on behalf of an operator fragment. On
 * status 1 it replaces the fragment's clients list with the returned list and then runs an
 * optional follow-up Runnable; any other status shows the server's message. A failed request shows
 * a description of the exception.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import callback.ResponseCallback;

public final class AllClientLoadCallback extends ResponseCallback {
    public final VelnedorOperatorFragment fragment;
    public final Runnable callback;

    public AllClientLoadCallback(VelnedorOperatorFragment fragment, Runnable callback) {
        // The entity class goes to the base callback, and the cast in onSuccess expects a result
        // of exactly this type.
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        String errorMessage = ViewHelper.describeException(exception);
        this.fragment.showMessage(errorMessage);
    }

    @Override
    public final void onSuccess(Object result) {
        AllClientEntity entity = (AllClientEntity) result;
        ResultEntity resultEntity = entity.result;
        int statusCode = resultEntity.status;
        VelnedorOperatorFragment frag = this.fragment;

        // Status 1 is the only success value checked; any other status, 0 included, takes the
        // message branch and leaves the existing clients untouched.
        if (statusCode == 1) {
            // Clearing before addAll makes this a replacement rather than an append, so loading
            // twice does not duplicate clients.
            frag.clients.clear();
            frag.clients.addAll(entity.data.clientList);
            Runnable cb = this.callback;
            // The follow-up is optional; with a null callback the load only refreshes the list.
            if (cb != null) {
                cb.run();
            }
        } else {
            String message = resultEntity.message;
            frag.showMessage(message);
        }
    }
}
