/*
 * Runnable that logs a warning, sets the loading text on the PrintConfirmListener's owner page,
 * then hands that listener's dans to the page's printSheets.
 */
package com.ixbezo.washsystem.ui.driverinput;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

/**
 * 更新加载提示并执行打印
 */
public final class LoadingTaskRunnable implements Runnable {
    public final ReceiptInputPage.PrintConfirmListener cancelAndClearAllClient;

    public LoadingTaskRunnable(ReceiptInputPage.PrintConfirmListener cancelAndClearAllClient) {
        this.cancelAndClearAllClient = cancelAndClearAllClient;
    }

    @Override
    public void run() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        cancelAndClearAllClient.owner.updateLoadingText(cancelAndClearAllClient.owner.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Runs after the text update, so the new loading text is set before printing begins.
        cancelAndClearAllClient.owner.printSheets(cancelAndClearAllClient.dans);
    }
}
