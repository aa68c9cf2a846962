package com.ixbezo.washsystem.ui.MakeOrder;

import dialog.ActionDialog;

public final class MakeOrderDismissListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
