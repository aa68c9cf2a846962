package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import request.ResponseCallback;

public final class SubmitResultCallback extends ResponseCallback<BaseResult> {
    public final SubmitDialogs.SubmitClickListener.ConfirmDialogListener caller;

    public SubmitResultCallback(SubmitDialogs.SubmitClickListener.ConfirmDialogListener caller) {
        super(BaseResult.class);
        this.caller = caller;
    }

    @Override
    public final void onSuccess(BaseResult resultVo) {
        SubmitDialogs.SubmitClickListener.ConfirmDialogListener caller = this.caller;
        caller.owner.page.showMessage(resultVo.result.message);
        if (resultVo.result.status == 1) {
            SubmitDialogs.resetForm(caller.form);
            SubmitDialogs.SubmitClickListener owner = caller.owner;
            owner.refresher.refresh();
            owner.closer.dismiss();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        caller.owner.page.showMessage(new Throwable(e).toString());
    }
}
