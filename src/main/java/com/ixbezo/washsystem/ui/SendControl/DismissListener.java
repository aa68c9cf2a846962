/*
 * Negative-button listener that only closes the confirm dialog it is given, with no other effect.
 */
package com.ixbezo.washsystem.ui.SendControl;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull final ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
