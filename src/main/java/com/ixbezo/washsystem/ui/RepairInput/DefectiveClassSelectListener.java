/*
 * Click handler that commits a defect-class choice from a popup: it keeps only the selected
 * reasons, writes the first one's name into the text view and onto the item's reason, and closes
 * the popup.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import android.view.View;
import android.widget.TextView;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.ArrayList;

public final class DefectiveClassSelectListener implements View.OnClickListener {
	public final DialogBuilder popup;
	public final ChangeColorInputItem item;
	public final TextView reasonView;
	public final ArrayList reasons;

	public DefectiveClassSelectListener(ArrayList reasons, TextView reasonView, ChangeColorInputItem item, DialogBuilder popup) {
		this.reasons = reasons;
		this.reasonView = reasonView;
		this.item = item;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		ArrayList filtersReasons = StringUtils.filterSelected(reasons);
		// With none selected, the text is cleared and reason becomes null; with several, only the
		// first is kept.
		if (filtersReasons.size() == 0) {
			reasonView.setText("");
			item.reason = null;
		}
		else {
			reasonView.setText(((DefectiveClass) filtersReasons.get(0)).className);
			item.reason = (DefectiveClass) filtersReasons.get(0);
		}

		// Dismissal happens in both cases.
		popup.dismissDialog();
	}
}
