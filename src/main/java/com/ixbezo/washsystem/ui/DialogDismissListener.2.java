package com.ixbezo.washsystem.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final com.quatatia.view.DialogBuilder dialog;

    public DialogDismissListener(com.quatatia.view.DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
