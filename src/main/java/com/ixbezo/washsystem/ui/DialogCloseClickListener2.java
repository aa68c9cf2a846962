/*
 * Closes the given DialogBuilder's dialog when the view it is attached to is clicked, and holds no
 * other state.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogCloseClickListener2 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogCloseClickListener2(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
