package com.ixbezo.washsystem.ui.fistschedure;

import dialog.ActionDialog;

public final class DismissAction implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
