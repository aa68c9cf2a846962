/*
 * Runs the same three steps as LoadingRefreshTask: a warning log, a loading-text update on the
 * fragment, then printSheets on the listener's pending field, read when run.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

public final class LoadingRefreshTaskCopy implements Runnable {
    public final DriverUnSendFragment.PrintConfirmListener task;

    public LoadingRefreshTaskCopy(DriverUnSendFragment.PrintConfirmListener listener) {
    this.task = listener;
    }

    @Override
    public void run() {
    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    this.task.fragment.updateLoadingText(this.task.fragment.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
    this.task.fragment.printSheets(this.task.pending);
    }
}
