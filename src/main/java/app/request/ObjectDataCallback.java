/*
 * Unwraps a BaseObjectDataResult and passes only its data to a DataCallback when the server
 * reports success. Transport failures are optionally shown and go to onError. All of it is skipped
 * once the host is dead.
 */
package app.request;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.lang.reflect.Type;

/**
 * 对象请求：返回单个业务对象 (BaseObjectDataResult<T>)
 */
public final class ObjectDataCallback extends ResponseCallback<BaseObjectDataResult<?>> {
    public final HttpRequester controller;
    public final boolean showErrors;
    public final HttpRequester.DataCallback callback;

    public ObjectDataCallback(HttpRequester controller, Type type, boolean showErrors, HttpRequester.DataCallback callback) {
        super(type);
        this.controller = controller;
        this.showErrors = showErrors;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        if (!controller.host.isHostAlive()) return;
        if (showErrors) controller.host.showMessage(error);
        callback.onError(error);
    }

    @Override
    public void onSuccess(BaseObjectDataResult<?> response) {
        if (!controller.host.isHostAlive()) return;
        if (response.result.isSuccess()) {
            // Only the inner data object is delivered; the result wrapper is not.
            callback.onData(response.data);
        } else {
            if (showErrors) controller.host.showMessage(response.result.message);
            // A server failure flag ends in onFinish, not onError, so the caller receives no
            // exception for it. The message is visible only when showErrors is set.
            callback.onFinish();
        }
    }

}
