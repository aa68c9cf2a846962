/*
 * Adapts HttpRequester list callbacks to the deprecated ListCallback. Only onList is forwarded;
 * errors and the finish signal are dropped. A null callback makes every method a no-op.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

import java.util.List;

/**
 * 列表回调转发器，内部使用
 */
public final class ListResultForwarder implements HttpRequester.ListCallback {

    private final BaseLoadingEnjectActivity.ListCallback callback;

    public ListResultForwarder(BaseLoadingEnjectActivity.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onList(List list) {
        if (callback != null) {
            callback.onListLoaded(list);
        }
    }

    @Override
    public void onFinish() {

    }
}
