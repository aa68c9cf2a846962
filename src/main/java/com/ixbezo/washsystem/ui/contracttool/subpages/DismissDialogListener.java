package com.ixbezo.washsystem.ui.contracttool.subpages;

import dialog.ActionDialog;

public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
