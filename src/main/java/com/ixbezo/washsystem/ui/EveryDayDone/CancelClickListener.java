package com.ixbezo.washsystem.ui.EveryDayDone;

import com.qmuiteam.qmui.widget.dialog.b;

import dialog.ActionDialog;

public final class CancelClickListener implements b.a_2 {

    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
