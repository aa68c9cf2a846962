package com.ixbezo.washsystem.ui.fragment;

import dialog.ActionDialog;

public final class CancelDialogAction implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
