/*
 * Closes the dialog of the given DialogBuilder on any click; ClientPickerDialog puts it on the
 * buttons of its add-type dialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener2 implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissClickListener2(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
