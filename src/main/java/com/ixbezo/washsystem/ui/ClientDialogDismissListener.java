/*
 * Click handler that closes the dialog held by the given DialogBuilder whenever the view it is
 * attached to is clicked.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ClientDialogDismissListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    public ClientDialogDismissListener(DialogBuilder dialogIn) {
        dialog = dialogIn;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
