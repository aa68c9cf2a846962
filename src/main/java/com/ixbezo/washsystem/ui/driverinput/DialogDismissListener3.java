/*
 * When the dialog is dismissed, sets both the page's loadingDialog and its factoryAdapter
 * references to null.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.content.DialogInterface;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final ReceiptInputPage page;

    public DialogDismissListener3(ReceiptInputPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        page.loadingDialog = null;
        page.factoryAdapter = null;
    }
}
