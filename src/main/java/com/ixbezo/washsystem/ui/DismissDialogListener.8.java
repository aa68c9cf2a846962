package com.ixbezo.washsystem.ui;

import app.action.ActionDialog;

public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
