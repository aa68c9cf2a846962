package com.ixbezo.washsystem.ui.MakePlan;

import popup.ActionDialog;

public final class MakePlanNextActivity$DismissAction implements com.qmuiteam.qmui.widget.dialog.b.a_2
{
    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
    }

}
