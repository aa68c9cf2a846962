package com.ixbezo.washsystem.ui.driverinput;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class ClientReselectListener implements ConfirmDialog.ConfirmDialogListener {

    public final ClientPromptCallback owner;

    public ClientReselectListener(ClientPromptCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(@NonNull ConfirmDialog dialog) {
        owner.page.hintText.performClick();
        dialog.dismiss();
    }
}
