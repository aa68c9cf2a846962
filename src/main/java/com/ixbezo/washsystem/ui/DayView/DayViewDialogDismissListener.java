/*
 * Click listener that closes the DialogBuilder it was created with, whatever view was clicked.
 */
package com.ixbezo.washsystem.ui.DayView;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DayViewDialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DayViewDialogDismissListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }

}
