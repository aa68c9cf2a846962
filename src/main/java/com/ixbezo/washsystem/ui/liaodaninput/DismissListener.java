/*
 * ConfirmDialog listener whose only action is dismissing the dialog, used for the clear-all
 * negative button.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
