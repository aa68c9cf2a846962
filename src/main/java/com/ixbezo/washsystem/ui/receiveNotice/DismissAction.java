package com.ixbezo.washsystem.ui.receiveNotice;

import dialog.ActionDialog;

public final class DismissAction implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
