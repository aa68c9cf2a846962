package com.ixbezo.washsystem.ui.fragment.DepStaff;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class CloseDialogListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public CloseDialogListener(DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
    }
}
