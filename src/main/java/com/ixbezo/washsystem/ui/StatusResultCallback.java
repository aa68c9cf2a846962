/*
 * Handles the reply of a status submit for an outer click listener. Each successful reply's
 * message is shown on the page. On status 1 the given items are deselected, the owner is refreshed
 * and the dialog closes.
 */
package com.ixbezo.washsystem.ui;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.ArrayList;

public final class StatusResultCallback extends ResponseCallback {
    public final ArrayList results;
    public final SubmitClickListener4.SubmitCallbackOwner wrapper;

    public StatusResultCallback(SubmitClickListener4.SubmitCallbackOwner subHolder, ArrayList assigns) {
        super(BaseResult.class);
        this.wrapper = subHolder;
        this.results = assigns;
    }

    @Override
    public void onError(Exception e) {
        // Errors show the wrapped exception's string form and leave the dialog open.
        wrapper.outer.page.showMessage(new Throwable(e).toString());
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResult result = (BaseResult) obj;
        SubmitClickListener4.SubmitCallbackOwner holder = wrapper;
        holder.outer.page.showMessage(result.result.message);
        if (result.result.status == 1) {
            UICommonLogic.resetSelected(results);
            holder.outer.owner.refresh();
            holder.outer.dialog.dismissDialog();
        }
    }
}
