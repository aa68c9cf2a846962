package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public DismissDialogListener() {
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
