/*
 * Adapts HttpRequester list callbacks to a ListWithParamsCallback plus an optional
 * FailureCallback, for loadDirectList_new. Lists go to onListLoaded, and errors go to onFailure
 * without the exception. onFinish also delivers a fresh empty ArrayList through onListLoaded.
 * Either callback may be null, and its events are then dropped.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表回调转发器，带错误回调和请求完成状态，内部使用
 */
public final class ListWithErrorForwarder implements HttpRequester.ListCallback {

    private final BaseLoadingEnjectActivity.ListWithParamsCallback callback;
    private final BaseLoadingEnjectActivity.FailureCallback failureCallback;

    /**
     * @param callback 数据加载回调
     * @param failureCallback 请求失败回调
     */
    public ListWithErrorForwarder(BaseLoadingEnjectActivity.ListWithParamsCallback callback, BaseLoadingEnjectActivity.FailureCallback failureCallback) {
        this.callback = callback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onError(Exception e) {
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
    }

    @Override
    public void onList(List list) {
        if (callback != null) {
            callback.onListLoaded(list);
        }
    }

    @Override
    public void onFinish() {
        if(callback != null){
            callback.onListLoaded(new ArrayList());
        }
    }
}
