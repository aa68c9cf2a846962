/*
 * Click listener that only closes the DialogBuilder popup it was built with, on every click.
 */
package com.ixbezo.washsystem.ui.login;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * Dismisses the popup on click.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public final DialogBuilder popup;

    public PopupDismissListener(DialogBuilder popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissDialog();
    }
}
