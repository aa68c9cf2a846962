/*
 * Dialog action that only closes the dialog it belongs to; it serves as the cancel button.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import dialog.ActionDialog;

public final class DismissAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
