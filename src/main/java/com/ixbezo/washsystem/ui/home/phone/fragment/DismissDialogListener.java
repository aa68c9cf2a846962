/*
 * Closes whichever dialog fires it. One instance can serve as an action-dialog button listener or
 * as a confirm-dialog listener when the only job is closing.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;
import dialog.ActionDialog;

/**
 * 关闭对话框的监听器
 */
public final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener, ConfirmDialog.ConfirmDialogListener {
	public DismissDialogListener() {
	}

	@Override
	public final void onClick(ActionDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onClick(@NonNull ConfirmDialog dialog) {
		dialog.dismiss();
	}
}
