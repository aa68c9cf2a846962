/*
 * Click listener that closes the DialogBuilder it was given; showProcessDetail attaches one to its
 * popup's button row.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener implements View.OnClickListener {
    private final DialogBuilder dialog;

    public DismissClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
