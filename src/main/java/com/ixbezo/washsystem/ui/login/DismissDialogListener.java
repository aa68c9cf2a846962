/*
 * Dialog button handler whose only action is to close the dialog that was clicked.
 */
package com.ixbezo.washsystem.ui.login;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
