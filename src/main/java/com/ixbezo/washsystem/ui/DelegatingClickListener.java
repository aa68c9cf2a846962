/*
 * Dismisses the dialog held by the given DialogBuilder whenever the view this listener is attached
 * to is clicked.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DelegatingClickListener implements View.OnClickListener {
    public final DialogBuilder clickTarget;

    public DelegatingClickListener(DialogBuilder dialogBuilder) {
        this.clickTarget = dialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.clickTarget.dismissDialog();
    }
}
