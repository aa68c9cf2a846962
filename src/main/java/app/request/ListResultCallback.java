/*
 * Routes a BaseSimpleListResult parsed with the given type to a ListCallback. A successful
 * response with a non-empty list goes to onList and an empty one to onFinish. A failure flag or a
 * transport error goes to onError, with the message shown first when showErrors is set. Every path
 * is skipped once the host is dead.
 */
package app.request;

import app.util2.StringUtils;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

import java.lang.reflect.Type;
import java.util.List;

/**
 * List请求：返回简单列表数据 (BaseSimpleListResult<T>)
 */
public final class ListResultCallback extends ResponseCallback<BaseSimpleListResult<?>> {
    public final HttpRequester controller;
    public final boolean showErrors;
    public final HttpRequester.ListCallback listCallback;

    public ListResultCallback(HttpRequester controller, Type dataType, boolean showErrors, HttpRequester.ListCallback listCallback) {
        super(dataType);
        this.controller = controller;
        this.showErrors = showErrors;
        this.listCallback = listCallback;
    }

    @Override
    public void onFailure(Exception error) {
        if (!controller.host.isHostAlive()) return;
        if (showErrors) controller.host.showMessage(error);
        listCallback.onError(error);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(BaseSimpleListResult<?> response) {
        if (!controller.host.isHostAlive()) return;
        if (response.result.isSuccess()) {
            BaseSimpleListData<?> data = response.data;
            // An empty list goes to onFinish rather than onList, so onList is not called with an
            // empty list.
            if (!StringUtils.isListEmpty(data.list)) {
                // The cast is unchecked; the element type is whatever the parser built from
                // dataType.
                listCallback.onList((List<Object>) data.list);
            } else {
                listCallback.onFinish();
            }
        } else {
            if (showErrors) controller.host.showMessage(response.result.message);
            // A server-side failure is wrapped in an Exception carrying the server message, so
            // listeners handle it the same way as a transport error.
            listCallback.onError(new Exception(response.result.message));
        }
    }

}
