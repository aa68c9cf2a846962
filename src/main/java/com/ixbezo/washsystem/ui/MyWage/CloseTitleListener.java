package com.ixbezo.washsystem.ui.MyWage;

import android.view.View;

import com.quatatia.view.DialogBuilder;

/**
 * Title bar click listener that dismisses the dialog.
 */
public final class CloseTitleListener implements View.OnClickListener {

	public final DialogBuilder dialog;

	public CloseTitleListener(DialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismissDialog();
	}

}
