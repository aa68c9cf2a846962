package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import alert.ConfirmDialog;

public final class DismissCallback implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onDismiss(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
