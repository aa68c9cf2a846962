/*
 * Runnable that logs a warning, changes the page's loading text to the printing message, and then
 * passes the held print detail to the page's sendPrintJob. The text is updated before the job is
 * sent.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.R;

import app.util3.LogHelper;
import app.crypto.CipherUtil;

/**
 * 更新加载提示后发送打印任务。
 */
public final class ShowPrintLoadingTask implements Runnable {
    public final PrintProcessDetailPage.PrintDetailTaskHolder task;

    public ShowPrintLoadingTask(PrintProcessDetailPage.PrintDetailTaskHolder task) {
        this.task = task;
    }

    @Override
    public final void run() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        task.page.updateLoadingText(task.page.getString(R.string.printing), CipherUtil.decodeXorUtf8(new byte[]{}));
        this.task.page.sendPrintJob(this.task.printDetail);
    }
}
