/*
 * Click listener that closes the dialog of the DialogBuilder given at construction, whichever view
 * was clicked.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;

// Dismisses the given dialog on click.
public final class ActionClickListener implements View.OnClickListener {
    public final DialogBuilder target;
    public ActionClickListener(DialogBuilder t) { target = t; }
    @Override public final void onClick(View v) { target.dismissDialog(); }
}
