/*
 * Relays the whole BaseObjectDataResult, successful or not, to a RawResultCallback, leaving status
 * checks to the receiver. Request errors are swallowed. Used by loadObjectDataWithReturnRawResult;
 * a null callback makes onResult a no-op.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/**
 * 原始结果回调转发器，内部使用
 */
public final class RawResultForwarder implements HttpRequester.ResultCallback {

    @SuppressWarnings("rawtypes")
    private final BaseLoadingEnjectActivity.RawResultCallback callback;

    @SuppressWarnings({"rawtypes", "unused"})
    public RawResultForwarder(BaseLoadingEnjectActivity.RawResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onResult(BaseObjectDataResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
