/*
 * Click handler for the detail dialog's confirm button; a tap only dismisses the DialogBuilder
 * given when the dialog was built.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public ConfirmClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        //对话框关闭
        dialog.dismissDialog();
    }
}
