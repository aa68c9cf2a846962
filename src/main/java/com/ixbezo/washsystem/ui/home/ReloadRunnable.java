/*
 * Runnable for a QuatatiaPage.PrintConfirmListener that takes the same steps as LoadingRunnable:
 * it logs a warning, shows the Printing loading text, and prints the listener's sheets.
 */
package com.ixbezo.washsystem.ui.home;

import app.crypto.CipherUtil;
import app.util3.LogHelper;
import com.ixbezo.washsystem.R;

public final class ReloadRunnable implements Runnable {
    public final QuatatiaPage.PrintConfirmListener owner;

    public ReloadRunnable(QuatatiaPage.PrintConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        // The loading text is updated before printDanInfoSheets is called, so it is already
        // visible during printing.
        owner.page.updateLoadingText(owner.page.getString(R.string.Printing), CipherUtil.decodeXorUtf8(new byte[]{}));
        owner.page.printDanInfoSheets(owner.sheets);
    }
}
