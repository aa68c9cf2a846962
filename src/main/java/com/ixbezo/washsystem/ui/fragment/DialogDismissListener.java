/*
 * Closes the given DialogBuilder dialog when the clicked view is tapped.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
