/*
 * Same routing as ListResultCallback, but for NewBaseSimpleListResult, whose data field is itself
 * the list. A non-empty list goes to onList, an empty one to onFinish, and failures go to onError.
 * Everything is skipped when the host is dead.
 */
package app.request;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

import java.lang.reflect.Type;
import java.util.List;

import app.util2.StringUtils;

/**
 * 列表数据结果的 Callback
 */
public final class NewListResultCallback extends ResponseCallback<NewBaseSimpleListResult<?>> {
    public final HttpRequester controller;
    public final boolean showErrors;
    public final HttpRequester.ListCallback listCallback;

    public NewListResultCallback(HttpRequester controller, Type dataType, boolean showErrors, HttpRequester.ListCallback listCallback) {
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
    public void onSuccess(NewBaseSimpleListResult<?> response) {
        if (!controller.host.isHostAlive()) return;
        if (response.result.isSuccess()) {
            // The list is read straight from data, with no holder object between them.
            if (!StringUtils.isListEmpty(response.data)) {
                // Unchecked cast; the element type depends on the dataType given to the parser.
                listCallback.onList((List<Object>) response.data);
            } else {
                listCallback.onFinish();
            }
        } else {
            if (showErrors) controller.host.showMessage(response.result.message);
            // The server message becomes the exception text, optionally shown first.
            listCallback.onError(new Exception(response.result.message));
        }
    }

}
