/*
 * Forwards the data object from an HttpRequester.DataCallback to a LoadingCallback's onResult
 * through an unchecked call, with no conversion. Errors and the finish signal are ignored. Used by
 * the LoadingCallback form of loadObjectData.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

/**
 * 单对象回调转发器，内部使用
 */
public final class ObjectDataForwarder implements HttpRequester.DataCallback {

    @SuppressWarnings("rawtypes")
    private final BaseLoadingEnjectActivity.LoadingCallback callback;

    @SuppressWarnings({"rawtypes", "unused"})
    public ObjectDataForwarder(BaseLoadingEnjectActivity.LoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onData(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onFinish() {

    }
}
