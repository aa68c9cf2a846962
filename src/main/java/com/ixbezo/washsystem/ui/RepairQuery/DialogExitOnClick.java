/*
 * Click listener that closes the given DialogBuilder dialog; the detail popup attaches it to its
 * exit button.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogExitOnClick implements View.OnClickListener {
    public final DialogBuilder dialog;
    public DialogExitOnClick(final DialogBuilder dialogBuilder) {
        dialog = dialogBuilder;
    }
    @Override
    public final void onClick(View paramView) {
        dialog.dismissDialog();
    }
}
