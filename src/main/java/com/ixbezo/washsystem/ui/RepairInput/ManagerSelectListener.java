/*
 * Click handler that copies the manager selected in a SelectSingleManagerAdapter onto the input
 * item, shows that manager's name in the text view and closes the popup.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

public final class ManagerSelectListener implements View.OnClickListener {
	public final ChangeColorInputItem item;
	public final TextView nameView;
	public final SelectSingleManagerAdapter adapter;
	public final DialogBuilder popup;

	public ManagerSelectListener(SelectSingleManagerAdapter adapter, ChangeColorInputItem item, TextView nameView, DialogBuilder popup) {
		this.adapter = adapter;
		this.item = item;
		this.nameView = nameView;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		// The selection is read at click time, not when the listener is built; a null selection
		// clears item.manager and shows an empty name.
		Employeelist2 manager2 = adapter.selectedEmployee;
		item.manager = manager2;
		String name = manager2 == null ? "" : manager2.employeeName;
		nameView.setText(name);
		popup.dismissDialog();
	}
}
