/*
 * Handles the reply to a request made from ProcessSubmitClickListener and shows the server message
 * through the listener's view. On status 1 it clears the selection in gxBeans, refreshes through
 * the listener's callback and dismisses both dialogs. Any other status only shows the message.
 */
package com.ixbezo.washsystem.ui;

import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseResult;

public final class DeleteResultCallback extends ResponseCallback {
    public final ProcessSubmitClickListener parent;

    public DeleteResultCallback(ProcessSubmitClickListener listener) {
        super(BaseResult.class);
        this.parent = listener;
    }

    @Override
    public final void onFailure(Exception exception) {
        ProcessSubmitClickListener processSubmitClickListener = this.parent;
        // Wrapping in a Throwable gives text like "java.lang.Throwable: " followed by the original
        // exception's own string, and that text is shown as is.
        String message = new Throwable(exception).toString();
        processSubmitClickListener.view.showMessage(message);
    }

    @Override
    public final void onSuccess(Object response) {
        BaseResult baseResult = (BaseResult) response;
        ProcessSubmitClickListener processSubmitClickListener = this.parent;
        processSubmitClickListener.view.showMessage(baseResult.result.message);
        // Only status 1 counts as success; the selection is reset before refresh runs and before
        // the dialogs close.
        if (baseResult.result.status == 1) {
            UICommonLogic.resetSelected(processSubmitClickListener.gxBeans);
            processSubmitClickListener.callback.refresh();
            processSubmitClickListener.firstDialog.dismissDialog();
            processSubmitClickListener.secondDialog.dismissDialog();
        }
    }
}
