/*
 * Confirm-dialog listener used for the negative button: it only dismisses the dialog, so nothing
 * is saved.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class CraftCancelDismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
