/*
 * Binds a multi-type list of rework rows. Types 1 and 3 use item_row_table as a plain table row.
 * Type 2 uses item_rework_set: a row that can expand into a photo button, an action button and a
 * nested craft list. A detached header is also supported through HeaderIndependent: initHeaderPart
 * inflates the table layout into a container, and setHeaderPart then binds each given item into
 * one lazily created holder. The public flags are read on every bind, so a change only shows on
 * rows bound afterwards.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import app.error.ViewHelper;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.dialog.ActionHandler;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

public class ReworkQueryListAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
	public MultiTypeItemClick callback;
	/**
	 * When false, type 2 rows keep their expandable section hidden, and none of its buttons,
	 * listeners or craft list are bound.
	 */
	public boolean expandable = false;
	/**
	 * Read only for expanded type 2 rows: hides or shows the secondary action button. altLabel
	 * then picks which of two encoded labels that button gets.
	 */
	public boolean showButton = true;
	public boolean altLabel = true;

	public ReworkQueryListAdapter() {
		// Starts with a null list, so items are supplied later through the base adapter. Types 1
		// and 3 share one layout and differ in convert only by text color and bolding.
		super(null);
		addItemType(2, R.layout.item_rework_set);
		addItemType(3, R.layout.item_row_table);
		addItemType(1, R.layout.item_row_table);
	}

	/** Header holder, rebound via {@link #setHeaderPart}. */
	public BaseViewHolder headerHolder;

	/** Inflates the independent header into the given FrameLayout. */
	@Override
	public final void initHeaderPart(FrameLayout headerLayout) {
		// A null container is ignored, so this may be called before the header view exists.
		if (headerLayout == null) return;
		HeaderInflater.inflate(headerLayout, R.layout.item_row_table, headerLayout);
	}

	/** Binds the header row for the given item. */
	@Override
	public final void setHeaderPart(Tablizable item, FrameLayout headerLayout) {
		if (headerLayout == null) return;
		// A type 3 item gets a white header text and any other type gets black; convert uses the
		// same rule per view type.
		int itemType = item.getItemType();
		int textColor = ContextKeeper.getContext().getResources().getColor(
				itemType == 3 ? R.color.white : R.color.black);
		// Created from the first container passed in and reused afterwards, so later calls bind
		// into that first container even if a different FrameLayout is given.
		if (headerHolder == null) headerHolder = new BaseViewHolder(headerLayout);
		// Weights and visibility are reset before binding, so the bind starts from all four
		// columns visible with weight 0.
		resetWeights(headerHolder);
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
		// Branching uses the holder's view type rather than asking the item.
		int viewType = helper.getItemViewType();
		int textColor = ContextKeeper.getContext().getResources().getColor(
				viewType == 3 ? R.color.white : R.color.black);

		switch (viewType) {
			case 1: {
				resetWeights(helper);
				bindHeaderRow(helper, item, textColor);
				break;
			}
			case 2: {
				LinearLayout topLayout = helper.getView(R.id.topLayout);
				RecyclerView craftListView = helper.getView(R.id.craftListView);
				LinearLayout expandableLayout = helper.getView(R.id.expandableLayout);

				// Only ReworkSet items get expandable content; any other item bound as type 2 just
				// has the section collapsed.
				if (item instanceof ReworkSet) {
					final ReworkSet task = (ReworkSet) item;

					resetWeights(helper);

					// Fills H1 to H3 from columns 4, 1 and 2 and hides H4.
					bindDataRow(helper, item, textColor, ThemeValues.smallTextSize);

					helper.getView(R.id.textIndex).setVisibility(View.GONE);

					if (expandable) {
						// Expansion follows the item's toggle state, so a recycled view shows the
						// state of the item now bound to it.
						expandableLayout.setVisibility(
								task.getToggleState() ? View.VISIBLE : View.GONE);

						Button btnPic = helper.getView(R.id.btnPic);
						// The photo button is shown only when the set has a non-empty pic, but its
						// listener is attached either way.
						if (!TextUtils.isEmpty(task.pic)) {
							btnPic.setVisibility(View.VISIBLE);
							btnPic.setText(ContextKeeper.getContext().getString(R.string.reworkquery_rework_photo));
						} else {
							btnPic.setVisibility(View.GONE);
						}
						btnPic.setOnClickListener(new ReworkQueryOperateClick(this, task));

						// This adapter never shows the primary or third button.
						helper.getView(R.id.btnPrimary).setVisibility(View.GONE);

						Button btnSecondary = helper.getView(R.id.btnAction);
						String secondaryText;
						if (showButton) {
							if (altLabel)
								secondaryText = CipherUtil.decodeXorUtf8(new byte[]{-97, -74, -40, -57, -35, -48, -44, -53, -40, -89, -49, -15});
							else
								secondaryText = CipherUtil.decodeXorUtf8(new byte[]{-110, -122, -38, -60, -36, -3, -44, -53, -40, -89, -49, -15});
							btnSecondary.setText(secondaryText);
							btnSecondary.setVisibility(View.VISIBLE);
						} else {
							btnSecondary.setVisibility(View.GONE);
						}

						helper.getView(R.id.btnThird).setVisibility(View.GONE);

						// Attached even when showButton hid the button.
						btnSecondary.setOnClickListener(new ReworkQueryInstanceCheckClick(this, task));

						// Tapping the top row passes the task and this row's expandable layout to
						// ReworkSetToggleClick.
						helper.getView(R.id.topLayout).setOnClickListener(
								new ReworkSetToggleClick(task, expandableLayout));

						Context context = helper.itemView.getContext();

						TextView textStatus = helper.getView(R.id.textStatus);
						textStatus.setText(task.getColumn3());
						// Column 3 feeds only this status line, which is hidden when the column is
						// empty.
						textStatus.setVisibility(!TextUtils.isEmpty(task.getColumn3()) ? View.VISIBLE : View.GONE);
						textStatus.setTextColor(ThemeValues.paddingMedium);

						// The cast assumes any adapter already on craftListView is a
						// BaseWrapTextItemAdapter.
						BaseWrapTextItemAdapter craftAdapter =
								(BaseWrapTextItemAdapter) craftListView.getAdapter();
						// Only the first bind of a holder creates ReworkSetCraftAdapter3 with a
						// vertical LinearLayoutManager; recycled holders keep that adapter and
						// just receive the new crafts through setNewData.
						if (craftAdapter == null) {
							craftListView.setAdapter(new ReworkSetCraftAdapter3(task.craft));
							craftListView.setLayoutManager(new LinearLayoutManager(context));
						} else {
							craftAdapter.setNewData(task.craft);
						}
					} else {
						expandableLayout.setVisibility(View.GONE);
					}
				} else {
					expandableLayout.setVisibility(View.GONE);
				}
				break;
			}
			case 3: {
				// Reset weights for the 4-column table layout
				resetWeights(helper);
				// Type 3 rows get the same data bind, then H1 through H4 are made bold by chained
				// helper calls, each returning the next view.
				bindDataRow(helper, item, textColor, ThemeValues.smallTextSize);
				((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.textH1), true, helper, R.id.textH2), true, helper, R.id.textH3), true, helper, R.id.textH4)).getPaint().setFakeBoldText(true);
				break;
			}
		}
	}


	/** Binds a header row to a shared header holder. */
	public static void bindHeaderRow(BaseViewHolder helper, Tablizable item, int textColor) {
		// Fills H1 to H3 from the item, then passes the holder through further helper calls with
		// the text color and visibility constants.
		ViewHelper.bindTableRow(item, helper, R.id.textH1, R.id.textH2, R.id.textH3);
		androidx.appcompat.graphics.drawable.a_2.j(textColor, ColorResolver.colorTextAndGetView(textColor, ColorResolver.colorTextAndGetView(textColor, helper.getView(R.id.textH1), helper, R.id.textH2), helper, R.id.textH3), helper, R.id.textH2, View.VISIBLE);
		android.support.v4.media.session.c_2.g(helper, R.id.textH3, View.VISIBLE, R.id.textH4, View.GONE);
	}

	/** Binds a data row and restores baseline visibility. */
	public static void bindDataRow(BaseViewHolder helper, Tablizable item, int textColor, int textSize) {
		// Mapping: H1 shows column 4, H2 column 1, H3 column 2.
		helper.setText(R.id.textH1, item.getColumn4());
		helper.setText(R.id.textH2, item.getColumn1());
		helper.setText(R.id.textH3, item.getColumn2());
		// These calls pass textSize as the color argument.
		helper.setTextColor(R.id.textH1, textSize).setTextColor(R.id.textH2, textSize).setTextColor(R.id.textH4, textSize);
		androidx.appcompat.graphics.drawable.a_2.j(textColor, ColorResolver.colorTextAndGetView(textColor, ColorResolver.colorTextAndGetView(textColor, helper.getView(R.id.textH1), helper, R.id.textH2), helper, R.id.textH3), helper, R.id.textH1, View.VISIBLE);
		android.support.v4.media.session.c_2.g(helper, R.id.textH2, View.VISIBLE, R.id.textH3, View.VISIBLE);
		// H4 ends hidden whatever the chained calls did with it.
		helper.getView(R.id.textH4).setVisibility(View.GONE);
	}

	/** Shows the 4 columns and resets their weights in the LinearLayout. */
	public static void resetWeights(@NonNull BaseViewHolder helper) {
		// Makes all four columns visible and sets each weight to 0. The cast assumes every column
		// sits in a LinearLayout; other layout params would throw ClassCastException. A column
		// with no layout params is still made visible but keeps its weight.
		View[] columns = {
			helper.getView(R.id.textH1),
			helper.getView(R.id.textH2),
			helper.getView(R.id.textH3),
			helper.getView(R.id.textH4)
		};
		int[] weights = {0, 0, 0, 0};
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
