/*
 * Click listener whose whole job is to dismiss the DialogBuilder dialog passed to its constructor.
 * It changes nothing else.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ReworkDialogCancelListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    public ReworkDialogCancelListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
