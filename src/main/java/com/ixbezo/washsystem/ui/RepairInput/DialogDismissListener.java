/*
 * Dialog action listener whose only effect is dismissing the dialog it is invoked on.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import dialog.ActionDialog;

public final class DialogDismissListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
	public DialogDismissListener() {
	}

	@Override
	public final void onClick(ActionDialog dialog) {
		dialog.dismiss();
	}
}
