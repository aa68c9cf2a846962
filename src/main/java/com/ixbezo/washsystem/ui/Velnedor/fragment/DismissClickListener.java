/*
 * Action listener that closes its dialog and does nothing else; it serves as the first action of
 * the item confirmation dialog.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import dialog.ActionDialog;

/** 点击后仅关闭对话框。 */
public final class DismissClickListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
    }
}
