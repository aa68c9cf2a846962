/*
 * Click handler that closes its DialogBuilder. OpenFactoryDialogClickListener installs it through
 * setAllClickListeners before giving the right button its own listener.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

// Dismisses the dialog.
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
