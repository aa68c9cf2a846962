/*
 * Click listener that closes its DialogBuilder; the craft edit dialog sets it through
 * setAllClickListeners before giving the right button the save listener.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CraftDialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public CraftDialogDismissListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }

}
