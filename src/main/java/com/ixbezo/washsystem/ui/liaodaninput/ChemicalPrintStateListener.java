/*
 * Reacts to the outcome of sending a print job from the chemical input page. On success it
 * dismisses the page's loading indicator on the UI thread. When no printer is connected, it
 * updates the loading text and opens the device list. It passes that list a runnable that updates
 * the text again and resends a new ChemicalPrintJob for the same taskNos, with a fresh listener of
 * this type. A further disconnect therefore repeats the cycle.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

import com.qr.demo.BTP;

import java.util.ArrayList;

public final class ChemicalPrintStateListener implements BTP.OnBTPPrint {
    public final ChemicalInputPage page;

    public final ArrayList taskNos;

    public ChemicalPrintStateListener(ChemicalInputPage page, ArrayList taskNos) {
        this.page = page;
        this.taskNos = taskNos;
    }

    @Override
    public final void onSendSuccess() {
        final Runnable dismissLoading =
                new Runnable() {
                    @Override
                    public void run() {
                        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                };
        // Posting through runOnUiThread keeps the dismissal on the main thread whichever thread
        // reports success.
        page.runOnUiThread(dismissLoading);
    }

    @Override
    public final void onNotConnect() {
        page.updateLoadingText(page.getString(2131952101), CipherUtil.decodeXorUtf8(new byte[]{}));
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        page.startDeviceList(
                new Runnable() {
                    @Override
                    public void run() {
                        page.updateLoadingText(page.getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
                        BTP.PrintJob job = new ChemicalPrintJob(taskNos);
                        // A new listener is made for the retry so that its outcome is handled the
                        // same way as the first attempt.
                        BTP.btp().sendPrintJob(job, page, new ChemicalPrintStateListener(page, taskNos));
                    }
                }, false);
    }


}
