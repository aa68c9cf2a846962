/*
 * Action dialog listener whose only effect is dismissing the clicked dialog.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import dialog.ActionDialog;

public final class MakeOrderDismissListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
