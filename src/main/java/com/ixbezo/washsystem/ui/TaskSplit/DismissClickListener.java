/*
 * Negative-button listener for ConfirmDialog that only closes the dialog, without sending any
 * request.
 */
package com.ixbezo.washsystem.ui.TaskSplit;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

/**
 * 取消按钮点击监听器
 */
public final class DismissClickListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss(); // 完全取消
    }
}
