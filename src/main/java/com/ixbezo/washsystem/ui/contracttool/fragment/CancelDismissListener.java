package com.ixbezo.washsystem.ui.contracttool.fragment;

import dialog.ActionDialog;

public final class CancelDismissListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
