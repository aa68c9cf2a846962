/*
 * Selection handler for the repair task popup: it puts the chosen task's number into the
 * fragment's task field, asks the fragment to load that task's details and closes the popup.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.RepairTaskModel;

import selectable.SelectableItem;

import ui.listener.ListSelectClickListener;

public final class RepairTaskSelectListener implements ListSelectClickListener.SelectChangeListener<RepairTaskModel> {
	public final DialogBuilder popup;
	public final RepairInputFragment fragment;

	public RepairTaskSelectListener(RepairInputFragment fragment, DialogBuilder popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	@Override
	public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectableItem) {
		// The cast assumes the list holds RepairTaskModel items.
		RepairTaskModel task = (RepairTaskModel) selectableItem;
		String taskNo = task.taskNo;
		fragment.taskNoInput.setText(taskNo);
		// Loads details only after the task number is in the input, so both refer to the same
		// task.
		RepairInputFragment.loadTaskDetails(fragment, task);
		popup.dismissDialog();
	}
}
