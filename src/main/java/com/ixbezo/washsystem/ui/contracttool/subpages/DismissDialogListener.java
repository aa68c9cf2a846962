/*
 * Dialog action that only dismisses its dialog, changing nothing else; it is the first action of
 * the switch-employee confirmation.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import dialog.ActionDialog;

public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
