package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DismissClickListener implements View.OnClickListener {
    public final DialogBuilder builder;

    public DismissClickListener(DialogBuilder dialogBuilder) {
        this.builder = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.builder.dismissDialog();
    }
}
