/*
 * Confirm-dialog callback whose only effect is closing the dialog that invoked it, without
 * touching any other state.
 */
package com.ixbezo.washsystem.ui.raw;

import dialog.ConfirmDialog;

import androidx.annotation.NonNull;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {

        // 关闭对话框
        dialog.dismiss();

    }

}
