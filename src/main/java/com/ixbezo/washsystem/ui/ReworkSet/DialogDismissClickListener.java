/*
 * Click listener that only dismisses the dialog it was built with, whichever view was clicked.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
