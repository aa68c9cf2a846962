/*
 * Adapts the requester's list callback to BaseDataFragment.ListCallback, forwarding the error, the
 * list and completion one to one.
 */
package app.base;

import app.request.HttpRequester;

import java.util.List;

public final class ListCallbackAdapter implements HttpRequester.ListCallback<Object> {
    public final BaseDataFragment.ListCallback callback;

    public ListCallbackAdapter(BaseDataFragment.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {
        callback.onError(e);
    }

    @Override
    public final void onFinish() {
        if (callback != null)
            callback.onComplete();
    }

    @Override
    public final void onList(List<Object> bzResult) {
        // The requester's list is handed over as the same reference, not copied.
        if (callback != null)
            callback.onSuccess(bzResult);
    }
}
