/*
 * Click listener that closes the held DialogBuilder's dialog via dismissDialog when its view is
 * tapped.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public class DismissClickListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    public DismissClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
