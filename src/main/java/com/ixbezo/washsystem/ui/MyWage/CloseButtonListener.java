/*
 * Dismisses the DialogBuilder given at construction when its view is clicked; the wage detail
 * dialog uses it for its close button.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * Close button click listener in detail dialog.
 */
public final class CloseButtonListener implements View.OnClickListener {

	public final DialogBuilder dialog;

	public CloseButtonListener(DialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismissDialog();
	}

}
