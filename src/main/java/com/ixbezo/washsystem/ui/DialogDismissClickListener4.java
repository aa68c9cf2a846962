/*
 * Closes the given DialogBuilder's dialog on click; PartRuleDialogHelper passes it to
 * setAllClickListeners for its rule dialog's buttons.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogDismissClickListener4
	implements android.view.View.OnClickListener
{

	public DialogDismissClickListener4(DialogBuilder dialogbuilder)
	{
		dialog = dialogbuilder;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismissDialog();
	}

	public final DialogBuilder dialog;
}
