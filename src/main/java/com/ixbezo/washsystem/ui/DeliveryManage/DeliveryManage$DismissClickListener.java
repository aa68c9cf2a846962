package com.ixbezo.washsystem.ui.DeliveryManage;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DeliveryManage$DismissClickListener implements View.OnClickListener {
	public final DialogBuilder dialog;

	public DeliveryManage$DismissClickListener(DialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismissDialog();
	}
}
