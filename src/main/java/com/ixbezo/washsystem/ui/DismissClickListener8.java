/*
 * Closes the held dialog whenever the view it is attached to is clicked.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener8 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissClickListener8(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismissDialog();
    }
}
