/*
 * Confirm-dialog button handler that only dismisses the dialog; it serves as the cancel action for
 * the submit confirmation.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

public final class DismissCancelListener implements ConfirmDialog.ConfirmDialogListener{
	@Override
	public final void onClick(@NonNull ConfirmDialog dialog) {
		dialog.dismiss();
	}
}
