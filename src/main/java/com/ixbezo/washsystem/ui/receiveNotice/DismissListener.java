/*
 * Confirm-dialog listener that only dismisses the dialog; ReceNoticeManage uses it for the
 * negative button of its submit dialog.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

/**
 * Dismisses the {@link ConfirmDialog}.
 */
public final class DismissListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
