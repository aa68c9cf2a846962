package com.ixbezo.washsystem.ui.DeliveryManage;

import androidx.annotation.NonNull;

import app.widget.ConfirmDialog;

public final class DeliveryManage$ConfirmDismissListener implements ConfirmDialog.ConfirmDialogListener {
	@Override
	public final void onAction(@NonNull ConfirmDialog dialog) {
		dialog.dismiss();
	}
}
