/*
 * Bridges requestResult to an ObjectErrorCallback for requestObjectWithError: every BaseResult,
 * successful or not, goes to onSuccess, and exceptions go to onError.
 */
package app.base;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.BaseResult;

public final class ResultErrorCallback implements HttpRequester.SimpleCallback {
    public final BaseDataFragment.ObjectErrorCallback callback;

    public ResultErrorCallback(BaseDataFragment.ObjectErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {
        callback.onError(e);
    }

    @Override
    public final void onResult(BaseResult result) {
        if (callback != null)
            callback.onSuccess(result);
    }
}
