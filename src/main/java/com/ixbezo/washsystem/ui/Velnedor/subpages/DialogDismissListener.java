package com.ixbezo.washsystem.ui.Velnedor.subpages;

import dialog.ActionDialog;

public final class DialogDismissListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
