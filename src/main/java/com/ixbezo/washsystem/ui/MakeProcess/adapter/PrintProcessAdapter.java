/*
 * Binds process rows of a multi-type grid list, choosing a layout per item type and colouring
 * rework rows with the warning colour and every other row with the plain row colour. Normal and
 * rework rows fill their three text cells through bindRow, while finished rows only get their
 * column views reset by setColumnWeights. The same bindRow also fills a header view, which is held
 * in headerHolder and created on the first setHeaderPart call, so the header looks like the row it
 * mirrors. Span handling goes to GridSpanHelper both when the adapter attaches to a RecyclerView
 * and when each holder's view attaches.
 */
package com.ixbezo.washsystem.ui.MakeProcess.adapter;

import app.dialog.ActionHandler;

import app.imageupload.ColorResolver;

import app.core.AppUpdater;

import app.error.ViewHelper;


import app.ui.selection.GridSpanHelper;

import app.util3.ThemeValues;

import header.HeaderInflater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.ui.MakeProcess.PrintProcessPage;

import java.util.ArrayList;

public class PrintProcessAdapter extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder> implements
		HeaderIndependent {

	/**
	 * These item type values come from Tablizable.getItemType, and each one maps to a layout in
	 * the constructor and to a branch in convert.
	 */
	public final static int TYPE_FINISHED = 1;
	public final static int TYPE_PROCESS_NORMAL = 2;
	public final static int TYPE_PROCESS_REWORK = 3;
	public MultiTypeItemSubClick clickListener;
	/**
	 * This holder is created on the first setHeaderPart call and reused after that, so later calls
	 * rebind the same views even if a different headerLayout is passed.
	 */
	public BaseViewHolder headerHolder;

	public PrintProcessAdapter(ArrayList<Tablizable> data) {
		super(data);
		// Normal rows use their own cell layout, while rework and finished rows share the layout
		// that initHeaderPart also inflates for the header.
		addItemType(TYPE_PROCESS_NORMAL, R.layout.grid_cell_print_process);
		addItemType(TYPE_PROCESS_REWORK, R.layout.item_grid_print_process);
		addItemType(TYPE_FINISHED, R.layout.item_grid_print_process);
	}

	@Override
	public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// The span is applied again each time a holder's view attaches, after the base class has
		// handled the attach, and not only when the holder is created.
		GridSpanHelper.applyFullSpan(holder, this);
	}

	@Override
	public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		GridSpanHelper.attach(recyclerView, this);
	}

	@Override
	public final void convert(@NonNull BaseViewHolder helper, Tablizable item) {
		int type = helper.getItemViewType();
		// This is the default background colour, and only rework rows replace it with the warning
		// colour, so finished and normal rows both keep it.
		int color = AppUpdater.getContext().getResources().getColor(R.color.list_odd_white);

		if (type == TYPE_PROCESS_REWORK) {
			color = AppUpdater.getContext().getResources().getColor(R.color.color_warn);
		}

		switch (type) {

			case TYPE_PROCESS_REWORK:
				// Rework rows are bound like normal rows and then have grid_100_200, grid_400 and
				// grid_200 emboldened in that order through the nested boldTextAndGetView calls,
				// and the view returned last gets fake-bold paint.
				bindRow(helper, item, color, ThemeValues.smallTextSize);
				((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.grid_100_200), true, helper, R.id.grid_400), true, helper,
						R.id.grid_200)).getPaint().setFakeBoldText(true);
				setColumnWeights(helper);
				break;

			case TYPE_PROCESS_NORMAL:
				bindRow(helper, item, color, ThemeValues.smallTextSize);
				// Normal rows hide the delete strip and the mark, and only this branch sets a
				// click listener on the row.
				LinearLayout delete = helper.getView(R.id.grid_delete_line);
				TextView mark = helper.getView(R.id.main_print_process_mark);
				delete.setVisibility(View.GONE);
				mark.setVisibility(View.GONE);

				helper.itemView.setOnClickListener(new ProcessItemClickListener(this, item));
				break;

			// Finished rows are not bound to the item here, so only their four column views are
			// made visible and reset.
			case TYPE_FINISHED: setColumnWeights(helper); break;

		}
	}

	@Override
	public final void initHeaderPart(FrameLayout headerLayout) {
		// A null layout makes this call do nothing.
		if(headerLayout == null) return;
		// The header uses the rework and finished row layout, so it has the grid_* ids that
		// setHeaderPart later binds.
		HeaderInflater.inflateInto(headerLayout, R.layout.item_grid_print_process, headerLayout);
	}

	@Override
	public final void setHeaderPart(Tablizable tablizable, FrameLayout headerLayout) {
		if(headerLayout == null) return;
		// The type comes from the item and not from a holder, because the header has no view type
		// of its own.
		int type = tablizable.getItemType();

		int color = AppUpdater.getContext().getResources().getColor(R.color.list_odd_white);

		if (type == TYPE_PROCESS_REWORK) {
			color = AppUpdater.getContext().getResources().getColor(R.color.color_warn);
		}

		if (headerHolder == null) {
			headerHolder = new BaseViewHolder(headerLayout);
		}
		bindRow(headerHolder, tablizable, color, ThemeValues.smallTextSize);
	}


	/**
	 * Fills the three text cells from the item through ViewHelper.bindTableRow, applies the given
	 * textColor value to each cell, sets the background colour on the cells, forces grid_200
	 * visible and resets the column weights. It is static so that convert and setHeaderPart can
	 * both use it on any holder.
	 */
	public static void bindRow(BaseViewHolder holder, Tablizable item, int color, int textColor) {
		ViewHelper.bindTableRow(item, holder, R.id.grid_100_200, R.id.grid_400, R.id.grid_200);
		holder.setTextColor(R.id.grid_100_200, textColor);
		holder.setTextColor(R.id.grid_400, textColor);
		holder.setTextColor(R.id.grid_200, textColor);
		androidx.appcompat.graphics.drawable.a_2.j(color, ColorResolver.applyColorAndGetView(color, ColorResolver.applyColorAndGetView(color, holder.getView(R.id.grid_100_200), holder, R.id.grid_400), holder, R.id.grid_200), holder, R.id.grid_400, 0);
		holder.getView(R.id.grid_200).setVisibility(View.VISIBLE);
		setColumnWeights(holder);
	}

	/**
	 * Makes grid_100_200, grid_400, grid_200 and a fourth view, found by a numeric id, visible and
	 * sets each one's LinearLayout weight to the matching entry of weights, which is 0 for all
	 * four. Null layout params are left unchanged, and params of any other type would fail the
	 * cast.
	 */
	public static void setColumnWeights(@NonNull BaseViewHolder holder) {
		View v1 = holder.getView(R.id.grid_100_200);
		View v2 = holder.getView(R.id.grid_400);
		View v3 = holder.getView(R.id.grid_200);
		View extra = holder.getView(2131363402);
		View[] views = {v1, v2, v3, extra};
		int[] weights = {0, 0, 0, 0};
		for (int i = 0; i < views.length; i++) {
			View v = views[i];
			int weight = weights[i];
			v.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
			if (lp != null) {
				lp.weight = weight;
				v.setLayoutParams(lp);
			}
		}
	}

}
