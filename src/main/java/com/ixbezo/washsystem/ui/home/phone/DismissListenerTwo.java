/*
 * A confirm-dialog button listener whose only action is to close the dialog that was clicked.
 */
package com.ixbezo.washsystem.ui.home.phone;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissListenerTwo implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
