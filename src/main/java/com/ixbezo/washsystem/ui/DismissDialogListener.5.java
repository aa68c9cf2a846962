package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import confirm.ConfirmDialog;

/**
 * 确认对话框监听器：直接关闭对话框
 */
public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull final ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
