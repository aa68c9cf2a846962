package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;
import dialog.ActionDialog;

/**
 * 关闭对话框的监听器
 */
public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2, ConfirmDialog.ConfirmDialogListener {
	public DismissDialogListener() {
	}

	@Override
	public final void d(ActionDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onClick(@NonNull ConfirmDialog dialog) {
		dialog.dismiss();
	}
}
