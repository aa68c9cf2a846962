/*
 * Closes a dialog on click. Each instance wraps either a plain Dialog or a DialogBuilder, and the
 * constructor leaves the other field null.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

import android.app.Dialog;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogBuilder builder;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
        this.builder = null;
    }

    public DismissClickListener(DialogBuilder dialogBuilder) {
        this.dialog = null;
        this.builder = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        // The builder is checked first; when it is null, the Dialog constructor was used and
        // dialog holds the value.
        if (builder != null) {
            builder.dismissDialog();
        } else {
            dialog.dismiss();
        }
    }
}
