/*
 * Dialog action listener that only dismisses the dialog it is attached to; submitSelected uses it
 * as the cancel action of its confirmation dialog.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import com.qmuiteam.qmui.widget.dialog.ActionDialogAction;

import dialog.ActionDialog;

public final class CancelClickListener implements ActionDialogAction.ActionListener {

    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
