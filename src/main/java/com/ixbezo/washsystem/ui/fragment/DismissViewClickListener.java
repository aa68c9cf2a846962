/*
 * Click handler that only calls dismissDialog on the DialogBuilder supplied to its constructor;
 * the clicked view is ignored.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissViewClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissViewClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
