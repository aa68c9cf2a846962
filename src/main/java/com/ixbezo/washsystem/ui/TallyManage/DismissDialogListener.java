/*
 * Closes the confirm dialog it is attached to and does nothing else; TallyManageFragment uses it
 * for the cancel button.
 */
package com.ixbezo.washsystem.ui.TallyManage;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
