/*
 * Forwards only data and drops errors and finish, like ObjectForwardCallback; this one serves
 * requestTypedObject, the other the cached-mode request.
 */
package app.base;

import app.request.HttpRequester;

public final class ObjectForwardCallbackNoError implements HttpRequester.DataCallback {
    public final BaseDataFragment.ObjectCallback callback;

    public ObjectForwardCallbackNoError(BaseDataFragment.ObjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onData(Object data) {
        if (callback != null)
            callback.onSuccess(data);
    }

    @Override
    public final void onFinish() {
    }
}
