/*
 * Adapts HttpRequester.SimpleCallback to a ClientLoadCallback2 by passing each onError and
 * onResult call unchanged to the listener given at construction; the listener must be non-null,
 * since neither method checks it.
 */
package com.ixbezo.washsystem.network;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.MakeProcess.ClientLoadCallback2;

public final class ResultCallbackAdapter implements HttpRequester.SimpleCallback {
    public final ClientLoadCallback2 listener;

    public ResultCallbackAdapter(ClientLoadCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(Exception e) {
        listener.onError(e);
    }

    @Override
    public final void onResult(BaseResult baseResult) {
        listener.onResult(baseResult);
    }
}
