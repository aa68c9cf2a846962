/*
 * Dialog action that only dismisses its dialog and leaves the list untouched;
 * EmpNameDutyDirectClickListener uses it for "no".
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import dialog.ActionDialog;

public final class DismissOnlyListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
