/*
 * Reacts to the outcome of a print job sent through BTP from ChemicalSearchPage. On success it
 * closes the loading indicator. When no printer is connected, it updates the loading text, logs a
 * warning and opens the device list. The device list's callback then resends the same items
 * through sendPrint.
 */
package com.ixbezo.washsystem.ui;

import com.qr.demo.BTP;
import com.ixbezo.washsystem.R;

import app.util3.LogHelper;

import java.util.List;

public final class ChemicalPrintCallback implements BTP.OnBTPPrint {
    public final ChemicalSearchPage page;
    public final List items;

    public ChemicalPrintCallback(ChemicalSearchPage page, List items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public final void onSendSuccess() {
        // Dismissal is posted with runOnUiThread because it changes views, which Android allows
        // only on the main thread.
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                page.dismissLoading(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        };
        page.runOnUiThread(runnable);
    }

    @Override
    public final void onNotConnect() {
        ChemicalSearchPage OUTER = page;
        OUTER.updateLoadingText(OUTER.getString(R.string.print_conn1), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // The runnable keeps the original items list, so the retry prints exactly what the first
        // attempt tried to print.
        OUTER.startDeviceList(new Runnable() {
            @Override
            public final void run() {
                page.updateLoadingText(page.getString(R.string.print_scan3), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                ChemicalSearchPage.sendPrint(page, items);
            }
        }, false);
    }
}
