package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
