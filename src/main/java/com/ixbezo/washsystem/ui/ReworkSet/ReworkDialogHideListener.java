/*
 * Click listener that only closes the DialogBuilder dialog it stores, with no other side effect.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ReworkDialogHideListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    public ReworkDialogHideListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
