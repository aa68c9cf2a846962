/*
 * Click listener that dismisses its DialogBuilder popup; ShowDefectPickerListener attaches it to
 * every button of its two-button row.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ViewDismissListener implements View.OnClickListener {
	public final DialogBuilder popup;

	public ViewDismissListener(DialogBuilder popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismissDialog();
	}
}
