/*
 * Confirm-dialog listener whose click handler only dismisses the dialog it is given and does
 * nothing else.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogDismissListener2 implements ConfirmDialog.ConfirmDialogListener {
    public DialogDismissListener2() {
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
