/*
 * Click handler set on the detail dialog's title text; a tap dismisses the DialogBuilder it was
 * given at construction.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogCancelListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogCancelListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
