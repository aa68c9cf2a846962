/*
 * Hands the requester's full BaseObjectDataResult to an ObjectResultCallback for requestResult;
 * errors are dropped, so a failed request produces no callback at all.
 */
package app.base;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public final class ObjectResultAdapter implements HttpRequester.ResultCallback<Object> {

    public final BaseDataFragment.ObjectResultCallback callback;

    public ObjectResultAdapter(BaseDataFragment.ObjectResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Exception e) {


    }

    @Override
    public final void onResult(BaseObjectDataResult<Object> result) {
        callback.onResult(result);
    }
}
