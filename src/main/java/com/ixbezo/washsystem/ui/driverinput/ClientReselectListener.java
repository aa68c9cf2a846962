/*
 * A confirm-dialog button handler that reopens client selection on the receipt page, then
 * dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.driverinput;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class ClientReselectListener implements ConfirmDialog.ConfirmDialogListener {

    public final ReceiptInputPage owner;

    public ClientReselectListener(ReceiptInputPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        // This runs the listener set on hintText; in ReceiptInputPage.initData that is a
        // ClientPickerClickListener.
        owner.hintText.performClick();
        dialog.dismiss();
    }
}
