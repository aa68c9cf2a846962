/*
 * Click handler that closes the dialog held by the DialogBuilder it was given, and does nothing
 * else.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CancelDialogOnClick implements View.OnClickListener {
    public final DialogBuilder dialogBuilder;

    public CancelDialogOnClick(DialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismissDialog();
    }
}
