/*
 * Handles the response to the task submit made by SubmitClickListener4, parsed as BaseResult.
 * Errors and server messages are shown on the listener's page. Only status 1 resets the selected
 * entries, refreshes the owner and closes the listener's dialog.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class SubmitTaskCallback extends ResponseCallback {
    public final SubmitClickListener4.SubmitCallbackOwner holder;

    public SubmitTaskCallback(SubmitClickListener4.SubmitCallbackOwner holder) {
        super(BaseResult.class);
        this.holder = holder;
    }

    @Override
    public final void onError(Exception exc) {
        // The exception is wrapped in a new Throwable, so the text shown is the wrapper's class
        // name followed by the original exception's toString.
        this.holder.outer.page.showMessage(new Throwable(exc).toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        SubmitClickListener4.SubmitCallbackOwner owner = this.holder;
        owner.outer.page.showMessage(baseResult.result.message);
        if (baseResult.result.status == 1) {
            UICommonLogic.resetSelected(owner.selectedGxList);
            owner.owner.refresh();
            owner.outer.dialog.dismissDialog();
        }
    }
}
