/*
 * Confirm-dialog button handler that only dismisses the dialog it was clicked in, as used for the
 * abort button.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogDismissAction implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialogInterface) {
        dialogInterface.dismiss();
    }
}
