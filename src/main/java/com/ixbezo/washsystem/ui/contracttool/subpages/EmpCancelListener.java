/*
 * Cancel action of the employee save dialog; it only dismisses the dialog, so no request is sent.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import dialog.ActionDialog;

public final class EmpCancelListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {

    @Override
    public void onClick(ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
