/*
 * Button listener that only dismisses the confirm dialog it is attached to.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class ExtraConfirmDismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull final ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
