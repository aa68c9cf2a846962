package com.ixbezo.washsystem.ui.RepairInput;

import dialog.ActionDialog;

public final class DialogDismissListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
	public DialogDismissListener() {
	}

	@Override
	public final void d(ActionDialog dialog) {
		dialog.dismiss();
	}
}
