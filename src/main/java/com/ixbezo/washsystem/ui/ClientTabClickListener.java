/*
 * Closes the given dialog and then sets the fragment's segment control to index 1, so one click
 * both dismisses the prompt and changes the selected segment.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ClientTabClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final VIPClientFragment fragment;

    public ClientTabClickListener(VIPClientFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
        this.fragment.segmentControl.setSelectedIndex(1);
    }
}
