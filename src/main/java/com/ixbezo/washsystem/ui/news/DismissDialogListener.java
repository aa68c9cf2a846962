/*
 * Negative-button handler that only closes the confirm dialog it was clicked on.
 */
package com.ixbezo.washsystem.ui.news;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public DismissDialogListener() {
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
