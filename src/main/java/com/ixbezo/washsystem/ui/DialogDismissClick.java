/*
 * On click, closes the dialog passed to the constructor and nothing more.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClick implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissClick(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
