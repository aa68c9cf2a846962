/*
 * Click handler that closes the given dialog through DialogBuilder.dismissDialog, whichever view
 * was clicked. It holds no other state.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public CloseDialogClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
