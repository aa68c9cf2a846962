/*
 * Binds completed rework tasks as a multi-type list. Types 1 and 3 render item_for_table as a
 * three-column row. Type 2 renders item_reworkset_over, whose collapsible section holds a craft
 * list and a picture button. A detached header is inflated by initHeaderPart and then bound by
 * setHeaderPart into one lazily created holder. Unlike the other rework adapters, convert calls
 * resetWeights after binding, so H1 to H3 always end visible with 3:2:1 weights.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReworkOverTaskList;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import app.error.ViewHelper;
import com.ixbezo.washsystem.util.ContextKeeper;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import androidx.appcompat.graphics.drawable.a_2;
import app.dialog.ActionHandler;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

public class ReworkQueryOverAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
	public ReworkQueryOverAdapter() {
		super(null);
		addItemType(2, R.layout.item_reworkset_over);
		addItemType(3, R.layout.item_for_table);
		addItemType(1, R.layout.item_for_table);
	}

	/** Returns the context held by the given adapter. */
	public static Context contextOf(ReworkQueryOverAdapter adapter) {
		// Static accessor for the base adapter's mContext field.
		return adapter.mContext;
	}

	/** Header holder, rebound via {@link #setHeaderPart}. */
	public BaseViewHolder headerHolder;

	/** Inflates the independent header (item_for_table) into the given FrameLayout. */
	@Override
	public final void initHeaderPart(FrameLayout headerLayout) {
		if (headerLayout == null) return;
		// The container is passed both as the target and as the parent of the inflation.
		HeaderInflater.inflate(headerLayout, R.layout.item_for_table, headerLayout);
	}

	/** Binds the header row for the given item. */
	@Override
	public final void setHeaderPart(Tablizable item, FrameLayout headerLayout) {
		// A null container is ignored.
		if (headerLayout == null) return;
		// A type 3 item gets a white header text and any other type gets black.
		int itemType = item.getItemType();
		int textColor = ContextKeeper.getContext().getResources().getColor(
				itemType == 3 ? R.color.white : R.color.black);
		// Built once from the first container and reused for every later call; no weight reset is
		// applied to this holder.
		if (headerHolder == null) headerHolder = new BaseViewHolder(headerLayout);
		bindHeaderRow(headerHolder, item, textColor);
	}

	@Override
	public final void onViewAttachedToWindow(BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		GridSpanHelper.applyFullSpan(holder, this);
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		GridSpanHelper.attach(recyclerView, this);
	}
	@Override
	public final void convert(@NonNull BaseViewHolder helper, Object o1) {
		Tablizable item = (Tablizable) o1;

		int viewType = helper.getItemViewType();
		int textColor = ContextKeeper.getContext().getResources().getColor(viewType == 3 ? R.color.white:R.color.black);
		switch (viewType) {
			case 1: {
				bindHeaderRow(helper, item, textColor);
				// Runs after bindHeaderRow, so the columns' final visibility and weights come from
				// here.
				resetWeights(helper);
				break;
			}
			case 2: {
				// Fills H1 to H3 from the item the same way table rows do, before the
				// task-specific parts below.
				ViewHelper.bindTableRow(item, helper, R.id.textH1, R.id.textH2, R.id.textH3);
				androidx.appcompat.graphics.drawable.a_2.j(textColor, ColorResolver.colorTextAndGetView(textColor, ColorResolver.colorTextAndGetView(textColor, helper.getView(R.id.textH1), helper, R.id.textH2), helper, R.id.textH3), helper, R.id.textH2, View.VISIBLE);
				android.support.v4.media.session.c_2.g(helper, R.id.textH3, View.VISIBLE, R.id.textExtra, View.GONE);
				LinearLayout topLayout = helper.getView(R.id.topLayout);
				TextView expandView = helper.getView(R.id.textIndex);
				RecyclerView recyclerViewItemCraft = helper.getView(R.id.recyclerViewItemCraft);
				TextView textReason = helper.getView(R.id.textReason);
				RecyclerView recyclerViewSize = helper.getView(R.id.recyclerViewSize);
				LinearLayout expandableLayout = helper.getView(R.id.expandableLayout);
				// Items of any other class only have the section collapsed; nothing else in the
				// row is updated for them.
				if (item instanceof ReworkOverTaskList)
				{
					final ReworkOverTaskList rosdb = (ReworkOverTaskList)item;
					TextView h4 = helper.getView(R.id.textH4);
					// H4 shows the task number in the theme's small text setting.
					h4.setText(rosdb.taskNo);
					h4.setTextColor(ThemeValues.smallTextSize);
					// Expansion follows the item's toggle state, so a recycled view matches the
					// item now bound to it.
					expandableLayout.setVisibility(rosdb.getToggleState() ? View.VISIBLE : View.GONE);
					topLayout.setOnClickListener(new ReworkOverToggleClick(rosdb, expandableLayout));
					TextView textReasonI = helper.getView(R.id.textStatus);
					// The rework reason is shown in textStatus only when non-empty; the separate
					// textReason view is hidden below in every case.
					textReasonI.setVisibility(!TextUtils.isEmpty(rosdb.reReason) ? View.VISIBLE : View.GONE);
					textReasonI.setText(rosdb.reReason);
					textReasonI.setTextColor(ThemeValues.paddingMedium);

					Context context = helper.itemView.getContext();

					// The craft list is shown only when rosdb.craft is non-empty. The first bind
					// creates CraftListAdapter with mode 1 and a vertical layout manager, and
					// later binds on the same holder reuse it through setNewData. The index view
					// is hidden in both branches.
					if (!StringUtils.isListEmpty(rosdb.craft))
					{
						expandView.setVisibility(View.GONE);
						//工序信息的处理
						BaseWrapTextItemAdapter craftadapter = (BaseWrapTextItemAdapter) recyclerViewItemCraft.getAdapter();
						if(craftadapter ==null){
							craftadapter = new CraftListAdapter(rosdb.craft,1);
							recyclerViewItemCraft.setAdapter(craftadapter);
							recyclerViewItemCraft.setLayoutManager(
									new LinearLayoutManager(context)
							);
						}
						else
						{
							craftadapter.setNewData(rosdb.craft);
						}
						expandView.setVisibility(View.GONE);
						recyclerViewItemCraft.setVisibility(View.VISIBLE);
					}
					else
					{
						expandView.setVisibility(View.GONE);
						recyclerViewItemCraft.setVisibility(View.GONE);
					}

					// The reason text and size list are always hidden in this adapter.
					textReason.setVisibility(View.GONE);
					recyclerViewSize.setVisibility(View.GONE);

					String pic = ((ReworkOverTaskList) item).pic;

					// The picture button is visible only when pic is non-empty, and its listener
					// is attached with that pic either way.
					helper.getView(R.id.btnAction).setVisibility(
							TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE
					);
					helper.getView(R.id.btnAction).setOnClickListener(new ReworkQueryPicClickListener(this, pic));

					resetWeights(helper);
				}else
				{
					expandableLayout.setVisibility(View.GONE);
				}
				break;
			}
			case 3: {
				// Type 3 rows bind like data rows, then H1 to H3 are made bold by chained helper
				// calls.
				bindDataRow(helper, item, textColor);
				((TextView) ActionHandler.boldTextAndGetView((TextView)ActionHandler.boldTextAndGetView((TextView)helper.getView(R.id.textH1), true, helper, R.id.textH2), true, helper, R.id.textH3)).getPaint().setFakeBoldText(true);
				resetWeights(helper);
				break;
			}
		}
	}


	/** Binds a header row to a shared header holder. */
	public static void bindHeaderRow(BaseViewHolder helper, Tablizable item, int textColor) {
		((TextView) helper.getView(R.id.textH1)).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// H1 gets the result of a_2.g over a builder holding column 2, followed by column 1; the
		// other columns are passed View.GONE.
		StringBuilder builder = new StringBuilder().append(item.getColumn2());
		helper.setText(R.id.textH1, a_2.g(new byte[]{85}, builder) + item.getColumn1());
		androidx.appcompat.graphics.drawable.a_2.j(textColor, helper.getView(R.id.textH1), helper, R.id.textH2, View.GONE);
		android.support.v4.media.session.c_2.g(helper, R.id.textH3, View.GONE, R.id.textH4, View.GONE);
	}

	/** Binds a data row and restores baseline visibility. */
	private static void bindDataRow(BaseViewHolder helper, Tablizable item, int textColor) {
		// Same sequence as the type 2 row start: three columns filled from the item, then color
		// and visibility helpers.
		ViewHelper.bindTableRow(item, helper, R.id.textH1, R.id.textH2, R.id.textH3);
		androidx.appcompat.graphics.drawable.a_2.j(textColor, ColorResolver.colorTextAndGetView(textColor, ColorResolver.colorTextAndGetView(textColor, helper.getView(R.id.textH1), helper, R.id.textH2), helper, R.id.textH3), helper, R.id.textH2, View.VISIBLE);
		android.support.v4.media.session.c_2.g(helper, R.id.textH3, View.VISIBLE, R.id.textH4, View.GONE);
	}

	/** Shows the 3 columns and sets their weights in the LinearLayout. */
	public static void resetWeights(@NonNull BaseViewHolder helper) {
		// Makes H1 to H3 visible and gives them fixed weights; H4 is not touched. The cast assumes
		// LinearLayout parents, otherwise a ClassCastException is thrown.
		View[] columns = {
			helper.getView(R.id.textH1),
			helper.getView(R.id.textH2),
			helper.getView(R.id.textH3)
		};
		// Weights split the row's spare width 3:2:1. For example, with 600 px spare, H1, H2 and H3
		// get 300, 200 and 100 px on top of their own widths.
		int[] weights = {3, 2, 1};
		for (int i = 0; i < columns.length; i++) {
			View v = columns[i];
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
