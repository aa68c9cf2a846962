/*
 * Data callback that discards data, finish and errors. loadObjectDataWithNoToast passes it to
 * requestObject.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

// 空对象回调

public final class EmptyObjectCallback implements HttpRequester.DataCallback<Object> {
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
