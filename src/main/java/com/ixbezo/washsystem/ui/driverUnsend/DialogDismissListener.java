/*
 * Confirm-dialog button listener that only closes the dialog it is attached to and does nothing
 * else.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogDismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
