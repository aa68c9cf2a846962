/*
 * Click listener holding one dialog builder and dismissing that dialog on every click, whatever
 * view was tapped.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DialogDismissListener(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }

}
