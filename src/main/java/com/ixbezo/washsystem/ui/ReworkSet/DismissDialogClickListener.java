/*
 * Click listener that dismisses the DialogBuilder's dialog given when it is built, acting the same
 * as CloseDialogClickListener.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissDialogClickListener(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
