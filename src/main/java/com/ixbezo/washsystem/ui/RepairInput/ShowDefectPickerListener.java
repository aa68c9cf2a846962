/*
 * Click handler that builds and shows a centered popup for entering a defect reason: a titled
 * BrickLinearLayout with one single-line input row and a two-button row. Every button first gets a
 * dismiss listener. The right button is then given a DefectPickerClickListener with the input row,
 * the dialog, the adapter's reason list and the adapter.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class ShowDefectPickerListener implements View.OnClickListener {
	public final DefectiveClassAdapter adapter;
	public final RepairInputFragment fragment;

	public ShowDefectPickerListener(RepairInputFragment fragment, DefectiveClassAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		RepairInputFragment _this = fragment;
		// The cast below assumes the adapter's data is an ArrayList of DefectiveClass; the same
		// list object is passed on.
		List allReasons = adapter.getData();
		DialogBuilder dialog = new DialogBuilder();
		BrickLinearLayout brickLay = new BrickLinearLayout(_this.getcontext(), null);
		brickLay.addDefaultHeader(_this.getString(2131951857));
		brickLay.addDivider();
		BrickLinearLayout.RowViews reasonRows = brickLay.addSingleLineInputRow();
		// The same string resource serves as label and hint, starting empty; the callback reacts
		// to nothing, so the typed value reaches the picker listener only through reasonRows.
		reasonRows.bindTextInput(_this.getString(2131952929), _this.getString(2131952929), "", new EmptyBrickCallback());
		BrickLinearLayout.ButtonRowViews buttons = brickLay.addTwoButtonRow();
		buttons.setAllClickListeners(new ViewDismissListener(dialog));
		buttons.setRightClickListeners(new RepairInputFragment.DefectPickerClickListener(_this, reasonRows, dialog, (ArrayList<DefectiveClass>)allReasons, adapter));
		dialog.contentView = brickLay;
		// Width is 80% of the screen width truncated to int, e.g. 1080 px gives 864; height wraps
		// content.
		DialogBuilder.DialogParams brickParams = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8),
																				ViewGroup.LayoutParams.WRAP_CONTENT);
		brickParams.windowAnimations = 2132018660;
		brickParams.gravity = Gravity.CENTER;
		dialog.params = brickParams;
		dialog.showDialog(_this.getcontext(), null, false);
	}
}
