/*
 * Click listener that dismisses the DialogBuilder it was given. Each tap on the attached view
 * calls dismissDialog on that dialog.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class PopupCloseListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public PopupCloseListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissDialog();
    }
}
