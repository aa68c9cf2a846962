/*
 * Adapts the requester's list callback for the list request in BaseDataFragment. A list goes to
 * onSuccess and finish goes to onComplete, while an error only runs the cleanup runnable.
 */
package app.base;

import app.request.HttpRequester;

import java.util.List;

public final class ListCallbackWithCleanup implements HttpRequester.ListCallback<Object> {
    public final BaseDataFragment.ListCallback callback;
    public final Runnable cleanup;

    public ListCallbackWithCleanup(BaseDataFragment.ListCallback callback, Runnable cleanup) {
        this.callback = callback;
        this.cleanup = cleanup;
    }

    @Override
    public final void onError(Exception e) {
        // The exception itself is not passed on; cleanup is the only reaction to a failure, and a
        // null cleanup leaves the failure silent.
        if (cleanup != null) {
            cleanup.run();
        }
    }

    @Override
    public final void onFinish() {
        if (callback != null)
            callback.onComplete();
    }

    @Override
    public final void onList(List<Object> bzResult) {
        if (callback != null)
            callback.onSuccess(bzResult);
    }
}
