/*
 * Confirm-dialog listener that dismisses whichever dialog is passed to it and keeps no state.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

/**
 * 关闭确认对话框的监听器
 */
public final class DismissDialogListener3 implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        // 关闭当前对话框
        dialog.dismiss();
    }
}
