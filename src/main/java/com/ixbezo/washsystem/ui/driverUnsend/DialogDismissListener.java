package com.ixbezo.washsystem.ui.driverUnsend;

import androidx.annotation.NonNull;

import app.dialog.ConfirmDialog;

public final class DialogDismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onDialogClick (@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
