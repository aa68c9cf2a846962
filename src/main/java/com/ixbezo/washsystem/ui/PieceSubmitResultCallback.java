/*
 * Once the dialog opened by PieceSubmitRequestCallback succeeds, reaches the page through the
 * request callback's listener, marks the result OK, clears the barcode and reloads the task.
 * Failure is ignored.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

class PieceSubmitResultCallback implements UIInteractCallback {
    final PieceSubmitRequestCallback requestCallback;

    PieceSubmitResultCallback(PieceSubmitRequestCallback requestCallback) {
        super();
        this.requestCallback = requestCallback;
    }

    @Override
    public void success() {
        requestCallback.listener.page.setResult(Activity.RESULT_OK);
        requestCallback.listener.page.barcode = "";
        requestCallback.listener.page.loadTaskData(requestCallback.taskInfo.taskNo, "");
    }

    @Override
    public void fail() {

    }


}
