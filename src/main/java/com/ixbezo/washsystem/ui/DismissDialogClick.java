/*
 * Closes its dialog on any click; the clicked view is not used.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissDialogClick implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissDialogClick(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
