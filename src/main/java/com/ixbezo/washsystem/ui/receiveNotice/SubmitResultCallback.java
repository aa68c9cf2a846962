package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

/**
 * Handles the submit result and clears the inputs on success.
 */
public final class SubmitResultCallback extends ResponseCallback<BaseResult> {

    public final PickNoticeManage.SubmitConfirmListener owner;

    public SubmitResultCallback(PickNoticeManage.SubmitConfirmListener owner) {
        super(BaseResult.class);
        this.owner = owner;
    }

    @Override
    public final void onError(Exception exception) {
        owner.manage.showMessage(exception);
    }

    @Override
    public final void onSuccess(Object response) {
        BaseResult result = (BaseResult) response;
        owner.manage.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            owner.manage.selectedTag = null;
            owner.manage.noticeText.setText("");
            owner.manage.searchInput.setText("");
            owner.manage.refreshHelper.refresh();
        }
    }
}
