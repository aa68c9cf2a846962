package com.ixbezo.washsystem.ui.Velnedor.fragment;

import dialog.ActionDialog;

/** 点击后仅关闭对话框。 */
public final class DismissClickListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }
}
