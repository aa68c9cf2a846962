/*
 * Forwards the requester's data, error and finish events to an ObjectErrorCallback; used by
 * requestTypedObjectWithError. The data and finish paths skip a null callback, but onError calls
 * it directly.
 */
package app.base;

import app.request.HttpRequester;

public final class ObjectErrorForwardCallback implements HttpRequester.DataCallback {
    public final BaseDataFragment.ObjectErrorCallback callback;

    public ObjectErrorForwardCallback(BaseDataFragment.ObjectErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {
        callback.onError(e);
    }

    @Override
    public final void onData(Object data) {
        if (callback != null)
            callback.onSuccess(data);
    }

    @Override
    public final void onFinish() {
        if (callback != null)
            callback.onComplete();
    }
}
