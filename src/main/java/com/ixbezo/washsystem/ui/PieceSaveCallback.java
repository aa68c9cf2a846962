package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class PieceSaveCallback extends ResponseCallback<BaseResult> {
    public final ConfirmSubmitClickListener.SubmitAction owner;

    public PieceSaveCallback(ConfirmSubmitClickListener.SubmitAction owner) {
        super(BaseResult.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResult saveResult) {
        ConfirmSubmitClickListener submit = owner.parent;
        submit.page.showMessage(saveResult.result.message);
        if (saveResult.result.status == 1) {
            UICommonLogic.resetSelected(submit.employees);
            submit.callback.onSubmitted();
            submit.confirmDialog.dismissDialog();
            submit.cancelDialog.dismissDialog();
        }
    }

    @Override
    public void onError(Exception e) {
        ConfirmSubmitClickListener submit = owner.parent;
        submit.page.showMessage(new Throwable(e).toString());
    }
}
