/*
 * When the save confirmation dialog is accepted, submits the page's selected drivers through
 * submitDrivers.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class SendSaveConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final SendSavePageImpl page;

    public SendSaveConfirmListener(SendSavePageImpl page) {
        this.page = page;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        // The selection is read when the user confirms, not when the dialog was built.
        page.submitDrivers(page.selectedDrivers);
    }
}
