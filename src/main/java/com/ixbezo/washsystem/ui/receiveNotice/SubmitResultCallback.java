/*
 * Response handler for a submit on PickNoticeManage. Errors are shown, and the returned message is
 * shown whether or not the submit succeeded. Only a successful result clears the selected tag and
 * both inputs and then refreshes the list, so a failed submit keeps what the user entered.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

/**
 * Handles the submit result and clears the inputs on success.
 */
public final class SubmitResultCallback extends ResponseCallback {

    public final PickNoticeManage owner;

    public SubmitResultCallback(PickNoticeManage owner) {
        super(BaseResult.class);
        this.owner = owner;
    }

    @Override
    public final void onError(Exception exception) {
        owner.showMessage(exception);
    }

    @Override
    public final void onSuccess(Object response) {
        BaseResult result = (BaseResult) response;
        owner.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            owner.selectedTag = null;
            owner.noticeText.setText("");
            owner.searchInput.setText("");
            owner.refreshHelper.refresh();
        }
    }
}
