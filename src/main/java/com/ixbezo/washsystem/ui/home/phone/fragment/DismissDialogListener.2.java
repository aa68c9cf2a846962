package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.annotation.NonNull;

import app.confirm.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public DismissDialogListener() {
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
