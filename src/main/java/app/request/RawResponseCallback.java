/*
 * Forwards the parsed response object, of whatever type was requested, straight to a DataCallback
 * with no success check. Transport errors are always shown through the host before onError.
 */
package app.request;

import callback.ResponseCallback;

import java.lang.reflect.Type;

/**
 * 原始响应：直接把响应对象交给回调
 */
public final class RawResponseCallback extends ResponseCallback<Object> {
    public final HttpRequester controller;
    public final HttpRequester.DataCallback callback;

    public RawResponseCallback(HttpRequester controller, Type responseType, HttpRequester.DataCallback callback) {
        // responseType decides what object the parser produces and therefore what onData receives.
        super(responseType);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        // 如果宿主已销毁，则不执行任何操作
        if (!controller.host.isHostAlive()) return;
        controller.host.showMessage(error);
        callback.onError(error);

    }

    @Override
    public void onSuccess(Object response) {
        // 如果宿主已销毁或回调为空，则不执行任何操作
        if (!controller.host.isHostAlive() || callback == null) return;
        callback.onData(response);
    }
}
