/*
 * Runnable that logs a warning, updates the loading text on the PrintConfirmListener's owner page,
 * then prints that listener's dans.
 */
package com.ixbezo.washsystem.ui.driverinput;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

/**
 * 更新加载提示并执行打印
 */
public final class DelayedLoadingRunnable implements Runnable {
    public final ReceiptInputPage.PrintConfirmListener task;

    public DelayedLoadingRunnable(ReceiptInputPage.PrintConfirmListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        task.owner.updateLoadingText(task.owner.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Printing starts only after the loading text has been updated.
        task.owner.printSheets(task.dans);
    }
}
