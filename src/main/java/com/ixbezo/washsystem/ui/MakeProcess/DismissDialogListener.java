/*
 * Dialog button listener that only dismisses the ConfirmDialog it receives; it serves as the
 * negative action of the process confirmation.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog challengeDialog) {
        challengeDialog.dismiss();
    }
}
