/*
 * Runnable that resumes printing for a DriverReceivedFragement. It logs a warning, sets the
 * fragment's loading text from a string resource, and then prints the sheets kept in the
 * PrintHolder. The holder supplies both the fragment and the sheets.
 */
package com.ixbezo.washsystem.ui.fragment;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

public final class LoadingReloadRunnable implements Runnable {
    public final DriverReceivedFragement.PrintHolder holder;

    public LoadingReloadRunnable(DriverReceivedFragement.PrintHolder printHolder) {
        this.holder = printHolder;
    }

    @Override
    public final void run() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[0]), CipherUtil.decodeXorUtf8(new byte[0]));
        DriverReceivedFragement.PrintHolder printHolder = this.holder;
        printHolder.fragment.updateLoadingText(printHolder.fragment.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[0]));
        DriverReceivedFragement.PrintHolder printHolder2 = this.holder;
        printHolder2.fragment.printSheets(printHolder2.sheets);
    }
}
