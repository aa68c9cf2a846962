/*
 * Button listener that only dismisses the dialog it fires for; the craft confirmation uses it for
 * cancel.
 */
package com.ixbezo.washsystem.ui.processcard;

import dialog.ConfirmDialog;

import androidx.annotation.NonNull;

/**
 * 对话框各按钮消失事件监听器
 */
public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
