package com.ixbezo.washsystem.ui.MyPiece;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class TitleBarCloseListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public TitleBarCloseListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
