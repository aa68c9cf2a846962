/*
 * Click listener that closes the dialog held by the given DialogBuilder whenever its view is
 * tapped.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener2 implements View.OnClickListener {
    public final DialogBuilder dialogBuilder;
    public DismissClickListener2(DialogBuilder dialogBuilder) { this.dialogBuilder = dialogBuilder; }
    @Override
    public final void onClick(View v) {
        dialogBuilder.dismissDialog();
    }
}
