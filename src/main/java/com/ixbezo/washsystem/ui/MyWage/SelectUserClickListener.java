/*
 * Writes the user choice from a selection dialog into MyWageListFragment. The first MyPieceManager
 * still selected in userList sets the fragment's displayed name and userId, and the dialog closes
 * in every case.
 */
package com.ixbezo.washsystem.ui.MyWage;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.MyPieceManager;

import java.util.ArrayList;

/**
 * Applies the first selected user to the fragment and closes the dialog.
 */
public final class SelectUserClickListener implements View.OnClickListener {

	public final MyWageListFragment fragment;
	public final ArrayList userList;
	public final DialogBuilder dialog;

	public SelectUserClickListener(MyWageListFragment fragment, ArrayList userList, DialogBuilder dialog) {
		this.fragment = fragment;
		this.userList = userList;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ArrayList selections = StringUtils.filterSelected(userList);
		if (selections.size() == 0) {
			fragment.userNameView.setText("");
			fragment.userId = "";
		} else {
			// When several users are selected, only the first in list order is applied.
			MyPieceManager manager = (MyPieceManager) selections.get(0);
			fragment.userNameView.setText(manager.userName);
			fragment.userId = manager.userId;
		}
		dialog.dismissDialog();
	}

}
