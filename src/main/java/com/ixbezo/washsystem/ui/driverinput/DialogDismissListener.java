/*
 * Dismisses the dialog passed in at construction when the view it is attached to is clicked.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissListener(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
