/*
 * Hands a parsed BaseResult to a SimpleCallback. Both outcomes are dropped once the controller's
 * host is no longer alive. Failures are optionally shown through that host before being passed on.
 */
package app.request;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.BaseResult;

public final class BaseResultCallback extends ResponseCallback<BaseResult> {
    public final HttpRequester controller;
    public final boolean showErrors;
    /**
     * 回调接口，用于处理请求结果
     */
    public final HttpRequester.SimpleCallback callback;

    public BaseResultCallback(HttpRequester controller, boolean showErrors, HttpRequester.SimpleCallback callback) {
        super(BaseResult.class);
        this.controller = controller;
        this.showErrors = showErrors;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        // The liveness check comes first, so neither the message nor the callback runs after the
        // host is gone.
        if (!controller.host.isHostAlive()) return;
        if (showErrors) controller.host.showMessage(error);
        callback.onError(error);
    }

    @Override
    public void onSuccess(BaseResult response) {
        if (!controller.host.isHostAlive()) return;
        // The result's own success flag is not inspected here, so the callback must check it
        // itself.
        callback.onResult(response);
    }

}
