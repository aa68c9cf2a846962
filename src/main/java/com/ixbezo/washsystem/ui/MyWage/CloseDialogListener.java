/*
 * Dismisses the DialogBuilder passed at construction whenever its view is clicked, keeping no
 * other state and ignoring the clicked view.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * Click listener that dismisses the given dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {

	public final DialogBuilder dialog;

	public CloseDialogListener(DialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismissDialog();
	}

}
