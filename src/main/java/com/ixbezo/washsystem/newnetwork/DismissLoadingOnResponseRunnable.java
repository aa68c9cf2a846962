/*
 * Posted by LoadingResultCallback.onResponse; it hides the loading indicator shown under the
 * callback's tag, and is posted only when a controller is bound.
 */
package com.ixbezo.washsystem.newnetwork;

public class DismissLoadingOnResponseRunnable implements Runnable {
    private final LoadingResultCallback loadingCallback;

    public DismissLoadingOnResponseRunnable(LoadingResultCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void run() {
        loadingCallback.controllerable.dismissLoading(loadingCallback.tag);
    }
}
