/*
 * Result callback that ignores results and errors. loadObjectDataWithReturnRawResult passes it to
 * requestDataResult.
 */
package com.ixbezo.washsystem.ui.base;

import app.request.HttpRequester;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public final class EmptyObjectDataCallback implements HttpRequester.ResultCallback<Object> {
    @Override
    public void onResult(BaseObjectDataResult<Object> result) {
    }

    @Override
    public void onError(Exception e) {
    }
}
