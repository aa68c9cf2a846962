/*
 * Click listener that only dismisses the dialog it was built with, so any view wired to it acts as
 * a close button.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener6 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissClickListener6(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
