/*
 * Touch handler for the employee section of the chemical edit sheet. When a touch ends and
 * taskNo.isJishouFromSpecifiedOne is false, it opens a right-side popup listing the page's
 * employeeCopy in a five-column grid. Cell taps go to ChemicalEmployeeClickListener. The popup's
 * single visible button passes the page, employee list, section, task, row and dialog to
 * SearchButtonClickListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.ScreenUtils;
import app.dialog.ActionHandler;

import java.util.ArrayList;

public final class TaskTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the release opens the popup, so one tap gives one dialog instead of one per down or
		// move event.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			//如果没有第一箱的数据，就需要拉选
			if (!taskNo.isJishouFromSpecifiedOne) {
				final ChemicalSearchPage mainActivity = page;
				DialogBuilder dialogBuilder = new DialogBuilder();

				final BrickLinearLayout layout = new BrickLinearLayout(mainActivity, null);

				layout.setPadding(0, 0, 0, 0);
				layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

				layout.addDefaultHeader(mainActivity.getString(R.string.text_select_h));
				layout.addDivider();

				RecyclerView oneColumnrecycler = layout.addRecyclerView(new GridLayoutManager(mainActivity, 5), 1);
				// The adapter shows page.employeeCopy, which setupEmployeeSelector must have
				// rebuilt before this listener is attached.
				oneColumnrecycler.setAdapter(
						new EmployeeSearchAdapter2(R.layout.simple_text_only, page.employeeCopy));
				//process click

				oneColumnrecycler.addOnItemTouchListener(new ChemicalEmployeeClickListener(page));

				BrickLinearLayout.ButtonRowViews layout2 = layout.addTwoButtonRow();
				layout2.setRightClickListeners(new SearchButtonClickListener(
						mainActivity, employees, listSection, taskNo, rowViews, dialogBuilder
				));
				// The left button is hidden, so the right button is the only way to act on the
				// choice.
				layout2.leftLayout.setVisibility(View.GONE);
				dialogBuilder.contentView = layout;

				DialogBuilder.DialogParams params = ActionHandler.createPopup();
				params.windowAnimations = 2132018610;
				params.gravity = Gravity.RIGHT;
				dialogBuilder.params = params;
				dialogBuilder.showDialog(mainActivity, null, false);
			}
		}
		// Returning true consumes every event, including down and move, so the views' own touch
		// handling never runs.
		return true;
	}

	public final ChemicalSearchPage page;
	public final ArrayList<SearchEmployeeEntity> employees;
	public final BrickLinearLayout.ListSectionViews listSection;
	public final BrickLinearLayout.RowViews rowViews;
	public final ChemicalTaskNo taskNo;

	/**
	 * The parameter order differs from the field order; the task comes first here.
	 */
	public TaskTouchListener(ChemicalTaskNo taskNo, ChemicalSearchPage page, BrickLinearLayout.ListSectionViews listSection, BrickLinearLayout.RowViews rowViews, ArrayList<SearchEmployeeEntity> employees) {
		this.page = page;
		this.employees = employees;
		this.listSection = listSection;
		this.rowViews = rowViews;
		this.taskNo = taskNo;
	}
}
