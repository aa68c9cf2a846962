/*
 * No-op data callback used by loadObjectData with a PreLoadCallback, so the object from
 * requestObject is dropped.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

public final class EmptyObjectCallbackB implements HttpRequester.DataCallback<Object> {
    @Override
    public void onData(Object result) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Exception e) {
    }
}
