package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

import widget.AppDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AppDialog dialog;
    public final DialogBuilder builder;

    public DismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
        this.builder = null;
    }

    public DismissClickListener(DialogBuilder dialogBuilder) {
        this.dialog = null;
        this.builder = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        if (builder != null) {
            builder.dismissDialog();
        } else {
            dialog.dismiss();
        }
    }
}
