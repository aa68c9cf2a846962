/*
 * Performs the same three steps as ReloadRunnable: it logs a warning, updates the tab's loading
 * text, and sends the holder's sheets to print.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

public final class ReloadTask
        implements Runnable {
    public final WorkbenchTaskHolder task;

    public ReloadTask(WorkbenchTaskHolder task) {
        this.task = task;
    }

    @Override
    public void run() {

        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        this.task.tab.updateLoadingText(this.task.tab.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
        // The sheets are read from the holder at run time, so whatever task.sheets holds at that
        // moment is what gets sent.
        this.task.tab.sendPrintSheets(this.task.sheets);
    }
}
