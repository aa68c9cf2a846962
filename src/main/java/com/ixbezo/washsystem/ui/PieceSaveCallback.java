/*
 * Completes the piece submit started by ConfirmSubmitClickListener and shows the server message on
 * every reply. A status of 1 also clears the employees' selection, refreshes through the parent's
 * callback and dismisses both the confirm and cancel dialogs.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class PieceSaveCallback extends ResponseCallback<BaseResult> {
    public final ConfirmSubmitClickListener parent;

    public PieceSaveCallback(ConfirmSubmitClickListener parent) {
        super(BaseResult.class);
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResult saveResult) {
        ConfirmSubmitClickListener submit = parent;
        submit.page.showMessage(saveResult.result.message);
        // Any other status leaves the selection and both dialogs as they are.
        if (saveResult.result.status == 1) {
            UICommonLogic.resetSelected(submit.employees);
            submit.callback.refresh();
            submit.confirmDialog.dismissDialog();
            submit.cancelDialog.dismissDialog();
        }
    }

    @Override
    public void onError(Exception e) {
        ConfirmSubmitClickListener submit = parent;
        // Errors are only shown as a message; no dialog is dismissed.
        submit.page.showMessage(new Throwable(e).toString());
    }
}
