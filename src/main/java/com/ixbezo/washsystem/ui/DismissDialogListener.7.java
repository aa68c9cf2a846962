package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.confirm.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
