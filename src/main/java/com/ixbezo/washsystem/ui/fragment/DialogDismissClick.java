/*
 * Click listener that only closes the dialog it was built with, so one instance can serve every
 * button of that dialog.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClick implements View.OnClickListener {
    public DialogDismissClick(DialogBuilder p0) {
        dialog = p0;
    }
    public final DialogBuilder dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
