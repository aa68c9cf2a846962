/*
 * Closes the held dialog whenever its view is clicked; the dialog is fixed at construction and
 * nothing else is touched.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ConfirmDismissClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public ConfirmDismissClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
