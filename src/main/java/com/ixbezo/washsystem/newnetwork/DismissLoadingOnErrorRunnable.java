/*
 * Posted by LoadingResultCallback.onError; it hides the loading indicator shown under the
 * callback's tag on the callback's bound controller.
 */
package com.ixbezo.washsystem.newnetwork;

public class DismissLoadingOnErrorRunnable implements Runnable {
    private final LoadingResultCallback loadingCallback;

    public DismissLoadingOnErrorRunnable(LoadingResultCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void run() {
        loadingCallback.controllerable.dismissLoading(loadingCallback.tag);
    }
}
