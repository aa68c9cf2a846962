/*
 * Loads the client list for two screens and hands it back to them. The outer class serves
 * OverTimeFragment through onFailure and onResponse, and the nested ForCommu serves CommuFragment
 * through onError and onResult. Both cast the reply to AllClientEntity. On status 1 they append
 * the returned clients to the fragment's clients list and then run an optional follow-up. Any
 * other status shows the server's message, and an exception is shown as a readable description.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListCallback extends ResponseCallback {
    public final OverTimeFragment fragment;
    public final Runnable callback;
    public ClientListCallback(OverTimeFragment fragment, Runnable callback) {
        // The class given to the superclass matches the cast in onResponse, so the reply must be
        // an AllClientEntity.
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        OverTimeFragment fragment = this.fragment;
        String message = ViewHelper.describeException(exception);
        fragment.showMessage(message);
    }

    @Override
    public final void onResponse(Object data) {
        OverTimeFragment fragment = this.fragment;
        AllClientEntity responseEntity = (AllClientEntity) data;
        // Only status 1 counts as success; every other value, including 0 and negatives, goes to
        // the message branch.
        if (responseEntity.result.status == 1) {
            // addAll appends and does not clear first, so a second successful load adds the same
            // clients again.
            fragment.clients.addAll(responseEntity.data.clientList);
            // The callback is null when the click listener only prefetches clients, so there is no
            // follow-up in that case.
            if (callback != null) {
                callback.run();
            }

        } else {
            fragment.showMessage(responseEntity.result.message);
        }

    }

    public static final class ForCommu extends callback.ResponseCallback {
        public final CommuFragment fragment;
        public final Runnable runnable;
        public ForCommu(CommuFragment fragment, Runnable runnable) {
            super(AllClientEntity.class);
            this.fragment = fragment;
            this.runnable = runnable;
        }

        @Override
        public final void onError(Exception e) {
            fragment.showMessage(ViewHelper.describeException(e));
        }

        @Override
        public final void onResult(Object r) {
            AllClientEntity allClientEntity = (AllClientEntity) r;
            if (allClientEntity.result.status == 1) {
                // The list is appended, not replaced, so repeated loads accumulate entries, just
                // as in the outer class.
                fragment.clients.addAll(allClientEntity.data.clientList);
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                fragment.showMessage(allClientEntity.result.message);
            }
        }
    }
}
