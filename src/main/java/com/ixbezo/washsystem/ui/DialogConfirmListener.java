/*
 * Serves two roles. As a view click listener it closes the held DialogBuilder, and as a
 * confirm-dialog listener it closes the ConfirmDialog passed in. The confirm-dialog path never
 * reads the stored field, which the no-argument constructor leaves null.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;

import dialog.ConfirmDialog;

public final class DialogConfirmListener implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener {
    public final DialogBuilder dialog;

    public DialogConfirmListener(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    public DialogConfirmListener() {
        this.dialog = null;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
