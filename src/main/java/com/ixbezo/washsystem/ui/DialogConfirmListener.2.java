package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DialogConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onDialogAction(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
