/*
 * Confirm-dialog listener whose only effect is dismissing the dialog that fired it.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogDismissListener5 implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
