/*
 * No-op data callback that loadRawObjectData gives to requestObjectWithMode. Data, finish and
 * errors are all ignored.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

/**
 * 空原始数据回调，用于 requestDataCached。
 */
public final class EmptyRawCallback implements HttpRequester.DataCallback<Object> {
    @Override
    public void onData(Object result) { }

    @Override
    public void onFinish() { }

    @Override
    public void onError(Exception e) { }
}
