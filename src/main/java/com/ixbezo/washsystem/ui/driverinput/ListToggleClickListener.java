/*
 * Closes the given dialog when the attached view is tapped, whichever view that is.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ListToggleClickListener
        implements View.OnClickListener {

    public final DialogBuilder target;

    public ListToggleClickListener(DialogBuilder target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.dismissDialog();
    }
}
