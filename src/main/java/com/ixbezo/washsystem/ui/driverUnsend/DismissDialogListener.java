/*
 * Dialog button handler that only closes its ConfirmDialog; UnsendItemMenuClickListener uses it as
 * a negative button.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
