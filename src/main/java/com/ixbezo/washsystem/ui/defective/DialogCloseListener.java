/*
 * Click handler that closes the wrapped DialogBuilder's dialog by calling dismissDialog, and
 * ignores the clicked view.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogCloseListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    public DialogCloseListener(DialogBuilder dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
