package com.ixbezo.washsystem.ui.contracttool.subpages;

import dialog.ActionDialog;

public final class SalaryCancelListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {

    @Override
    public void d(ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
