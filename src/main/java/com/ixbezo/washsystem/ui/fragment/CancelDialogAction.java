/*
 * Action-dialog listener that only dismisses the dialog; RatioSubmitClickListener uses it for its
 * cancel action.
 */
package com.ixbezo.washsystem.ui.fragment;

import dialog.ActionDialog;

public final class CancelDialogAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
