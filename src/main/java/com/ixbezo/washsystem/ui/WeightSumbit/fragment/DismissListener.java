/*
 * Dialog action that only closes the dialog it belongs to and has no other effect.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import dialog.ActionDialog;

public final class DismissListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
