/*
 * Confirm-dialog listener that only dismisses the dialog it is given; it keeps no state, so one
 * instance can serve any dialog.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogCancelListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
