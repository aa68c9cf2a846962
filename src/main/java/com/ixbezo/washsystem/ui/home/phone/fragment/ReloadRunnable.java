/*
 * Runnable that logs a warning, sets the tab's loading text from a string resource, and sends the
 * holder's sheets to print. It reads the tab and sheets from the WorkbenchTaskHolder only when run
 * executes.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

public final class ReloadRunnable implements Runnable {
    public final WorkbenchTaskHolder task;

    public ReloadRunnable(WorkbenchTaskHolder task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        // getString needs the tab's fragment attached at the moment run executes.
        task.tab.updateLoadingText(task.tab.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
        task.tab.sendPrintSheets(task.sheets);
    }
}
