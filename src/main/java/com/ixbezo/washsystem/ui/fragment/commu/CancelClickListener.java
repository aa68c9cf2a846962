/*
 * Click handler that closes the DialogBuilder it was built with, calling dismissDialog on that
 * same instance each time it is clicked.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CancelClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public CancelClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
