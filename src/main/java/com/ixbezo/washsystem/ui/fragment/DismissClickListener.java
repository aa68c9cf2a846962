/*
 * Closes a dialog from either of two click sources: a ConfirmDialog callback dismisses the dialog
 * it receives, and a View click dismisses the DialogBuilder held in the dialog field.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;

import dialog.ConfirmDialog;

public final class DismissClickListener implements ConfirmDialog.ConfirmDialogListener, View.OnClickListener {
    public DialogBuilder dialog;

    public DismissClickListener() {
    }

    public DismissClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
