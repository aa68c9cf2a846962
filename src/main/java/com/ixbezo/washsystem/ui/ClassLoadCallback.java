/*
 * Handles the response to DriverSingleInputPage's class model request. On success, the model list
 * is turned into id/tag items by DriverDiejiaInputNewPage.toIdTagList and placed in the page's
 * mode spinner, and then the page is told this part has loaded. Request failures and unsuccessful
 * results only show a message.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.lang.reflect.Type;

import callback.ResponseCallback;

/** DriverSingleInputPage's class model load: fills the mode spinner, then counts as one of the page's initial loads. */
public final class ClassLoadCallback extends ResponseCallback {
    public final DriverSingleInputPage page;
    public final int kind;

    public ClassLoadCallback(DriverSingleInputPage page, Type type, int kind) {
        super(type);
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
        page.showMessage(exception);
    }

    @Override
    public final void onSuccess(Object response) {
        BaseObjectDataResult<ClassModel> result = (BaseObjectDataResult<ClassModel>) response;
        // A successful result with no data is handled like a failure: only the message is shown,
        // and onPartLoaded is not called.
        if (result.result.isSuccess() && result.data != null) {
            page.modeSpinner.setItems(DriverDiejiaInputNewPage.toIdTagList(result.data.modelList));
            page.onPartLoaded();
        } else {
            page.showMessage(result.result.message);
        }
    }
}
