/*
 * Confirm-dialog click handler that only closes the dialog it is given and changes no other state.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class ReworkSubmitDismissListener implements ConfirmDialog.ConfirmDialogListener
{
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
