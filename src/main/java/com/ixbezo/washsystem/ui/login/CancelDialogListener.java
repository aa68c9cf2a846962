package com.ixbezo.washsystem.ui.login;

import dialog.ActionDialog;

// cancel按钮点击监听
public final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
        @Override
        public final void d(ActionDialog dialog) {
            dialog.dismiss();
        }
    }
