/*
 * Click listener that closes the given DialogBuilder's dialog through dismissDialog; the clicked
 * view is ignored.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener4 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissClickListener4(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
