/*
 * Dismisses the dialog whose action was clicked and does nothing else; the edit page uses it as
 * the first action of its confirmation dialog.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import dialog.ActionDialog;

public final class DialogDismissListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
