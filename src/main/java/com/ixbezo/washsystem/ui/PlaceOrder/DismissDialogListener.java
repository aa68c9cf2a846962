/*
 * Action-dialog button handler that only dismisses the dialog passed in; it backs the confirmation
 * prompt's cancel action.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import dialog.ActionDialog;

public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
