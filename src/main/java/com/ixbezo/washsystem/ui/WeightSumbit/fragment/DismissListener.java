package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import dialog.ActionDialog;

public final class DismissListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
