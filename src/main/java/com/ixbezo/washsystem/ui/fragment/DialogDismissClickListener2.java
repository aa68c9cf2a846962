/*
 * Click handler that closes the DialogBuilder it was given; it ignores which view was clicked.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissClickListener2(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
