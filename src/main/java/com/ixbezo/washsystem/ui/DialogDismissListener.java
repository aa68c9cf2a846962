/*
 * Click handler that closes the dialog it was built with; it keeps no other state and can be
 * attached to any view.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
