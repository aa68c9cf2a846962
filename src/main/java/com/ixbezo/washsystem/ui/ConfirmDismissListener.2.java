package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.dialog.ConfirmDialog;

public final class ConfirmDismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull final ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
