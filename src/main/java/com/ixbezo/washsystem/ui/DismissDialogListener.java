/*
 * A single listener that works both as a ConfirmDialog listener and as an ActionDialog action
 * listener; each overload only dismisses the dialog passed in.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ActionDialog;
import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener, com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
