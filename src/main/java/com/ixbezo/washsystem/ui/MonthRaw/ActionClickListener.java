/*
 * Click listener that dismisses the DialogBuilder it was given; MonthRawFragment puts it on the
 * pie dialog's title bar, so a tap on the bar closes that dialog.
 */
package com.ixbezo.washsystem.ui.MonthRaw;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final DialogBuilder dialog;

    public ActionClickListener(DialogBuilder dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissDialog();
    }
}
