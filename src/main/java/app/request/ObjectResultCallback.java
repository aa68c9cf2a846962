/*
 * Passes the complete BaseObjectDataResult to a ResultCallback without checking its success flag,
 * so the caller decides what counts as success. There is no showErrors flag, so transport errors
 * are always shown through the host before onError.
 */
package app.request;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.lang.reflect.Type;

/**
 * 对象请求：返回完整结果 (BaseObjectDataResult<T>)
 */
public final class ObjectResultCallback extends ResponseCallback<BaseObjectDataResult<?>> {
    public final HttpRequester controller;
    public final HttpRequester.ResultCallback callback;

    public ObjectResultCallback(HttpRequester controller, Type dataType, HttpRequester.ResultCallback callback) {
        super(dataType);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        if (!controller.host.isHostAlive()) return;
        controller.host.showMessage(error);
        callback.onError(error);
    }

    @Override
    public void onSuccess(BaseObjectDataResult<?> response) {
        if (!controller.host.isHostAlive()) return;
        // Forwarded whether or not response.result reports success.
        callback.onResult(response);
    }

}
