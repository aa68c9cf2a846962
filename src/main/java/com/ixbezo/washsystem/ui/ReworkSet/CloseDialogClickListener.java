/*
 * Closes the dialog held by a DialogBuilder when the view it is attached to is clicked; the
 * builder is fixed when the listener is built.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public CloseDialogClickListener(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
