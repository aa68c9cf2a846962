/*
 * Exit button of a splash dialog: it closes the dialog and then finishes the SplashPage.
 */
package com.ixbezo.washsystem.ui;

import android.app.Dialog;
import android.view.View;

public final class SplashExitClickListener2
	implements android.view.View.OnClickListener
{

	public SplashExitClickListener2(SplashPage splashpage, Dialog dialog1)
	{
		owner = splashpage;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view)
	{
		// Dismissing first keeps the dialog's window from outliving the finishing activity.
		dialog.dismiss();
		owner.finish();
	}

	public final Dialog dialog;
	public final SplashPage owner;
}
