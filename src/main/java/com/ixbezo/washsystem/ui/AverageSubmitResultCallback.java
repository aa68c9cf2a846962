/*
 * Once the dialog opened by AverageSubmitRequestCallback reports success, marks the page's result
 * as OK, clears the scanned barcode and reloads the same task through the shared request callback.
 * Failure does nothing.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

class AverageSubmitResultCallback implements UIInteractCallback {
    final AverageSubmitRequestCallback requestCallback;

    AverageSubmitResultCallback(AverageSubmitRequestCallback requestCallback) {
        super();
        this.requestCallback = requestCallback;
    }

    @Override
    public void success() {
        requestCallback.page.setResult(Activity.RESULT_OK);
        requestCallback.page.barcode = "";
        requestCallback.page.loadTaskData(requestCallback.taskInfo.taskNo, "");
    }

    @Override
    public void fail() {

    }


}
