/*
 * Confirm-dialog listener whose only action is to dismiss the dialog that reported the click.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

//点击对话框确认
public final class DismissDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
