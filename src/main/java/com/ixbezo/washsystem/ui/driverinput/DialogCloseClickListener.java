/*
 * Closes the given dialog on any tap of the view it is attached to, whichever view that is.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogCloseClickListener
        implements View.OnClickListener {

    public final DialogBuilder target;

    public DialogCloseClickListener(DialogBuilder target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.dismissDialog();
    }
}
