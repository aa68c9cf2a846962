/*
 * Opens the driver picker of the fragment held by the given DriverListCallback when the bound view
 * is clicked.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import android.view.View;

public final class DriverPickClickListener implements View.OnClickListener {
	public final DriverListCallback holder;

	public DriverPickClickListener(DriverListCallback holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		this.holder.manage.showDriverPicker();
	}
}
