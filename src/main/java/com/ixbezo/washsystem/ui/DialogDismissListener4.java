/*
 * Click listener that calls dismissDialog on the DialogBuilder supplied at construction, and it
 * holds no other state.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissListener4 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissListener4(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
