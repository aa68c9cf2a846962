package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.dialog.ConfirmDialog;

public final class DismissCancelListener implements ConfirmDialog.ConfirmDialogListener{
	@Override
	public final void onCancel(@NonNull ConfirmDialog dialog) {
		dialog.dismiss();
	}
}
