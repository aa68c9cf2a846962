/*
 * Binds rework sets for scheduling, editing and follow-up. The constructor registers a layout only
 * for type 2. For a ReworkSet, a type 2 row shows time with quantity and employee with reason,
 * colored by whether the set is over. When expandable is set, it also shows buttons chosen by
 * showEdit, canEdit and showPrimary, plus a nested craft list. The click listener objects built in
 * convert receive this adapter, so they can reach its public listener fields. Header handling
 * follows the same pattern as the other rework adapters.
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
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetCraftOwner;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.dialog.ActionHandler;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

import java.util.List;

public class ReworkSetAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent
{
	/**
	 * Public listener fields are set by the hosting screen; this class only stores them.
	 */
	public ReworkSetCraftOwner actionListener;
	public MultiTypeItemSubClick editListener;
	public ReworkSetCraftOwner craftListener;
	public MultiTypeItemSubClick primaryListener;
	public MultiTypeItemSubClick expandListener;
	/**
	 * The boolean flags default to false, so a fresh adapter binds collapsed rows with no buttons
	 * until expandable is set.
	 */
	public boolean expandable;
	public boolean showPrimary;
	public boolean showEdit;
	public boolean canEdit;
	/** When set, the picture button and a craft's delete mark call these instead of the built-in preview/confirm. */
	public ReworkSetImageClick imageClick;
	public ReworkSetListAdapter.OnClick craftClick;

	/**
	 * Callback receiving the rework set whose picture was tapped.
	 */
	public interface ReworkSetImageClick {
		void imageClick(ReworkSet sfItem);
	}

	/** Header holder, rebound via {@link #setHeaderPart}. */
	public BaseViewHolder headerHolder;

	/** Inflates the independent header into the given FrameLayout. */
	@Override
	public final void initHeaderPart(FrameLayout headerLayout) {
		// A null container is ignored.
		if (headerLayout == null) return;
		HeaderInflater.inflate(headerLayout, R.layout.item_row_table, headerLayout);
	}

	/** Binds the header row for the given item. */
	@Override
	public final void setHeaderPart(Tablizable item, FrameLayout headerLayout) {
		// A null container is ignored; the item only decides the text color (white for type 3,
		// black otherwise).
		if (headerLayout == null) return;
		int itemType = item.getItemType();
		int textColor = ContextKeeper.getContext().getResources().getColor(
				itemType == 3 ? R.color.white : R.color.black);
		// Created once from the first container and reused for every later call.
		if (headerHolder == null) headerHolder = new BaseViewHolder(headerLayout);
		resetWeights(headerHolder);
		bindHeaderRow(headerHolder, textColor);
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
	public ReworkSetAdapter(List data) {
		// Only type 2 is registered here, so type 2 rows are the ones this adapter has a layout
		// for.
		super(data);
		addItemType(2, R.layout.item_row_table);
	}

	@Override
	public final void convert(@NonNull BaseViewHolder helper, Object item) {
		Tablizable item1 = (Tablizable)item;

		int viewType = helper.getItemViewType();
		int textColor = ContextKeeper.getContext().getResources().getColor(viewType == 3 ? R.color.white:R.color.black);
		switch (viewType) {

			case 1: {
				// Reset first, so the bind starts from all four columns visible with weight 0.
				resetWeights(helper);
				bindHeaderRow(helper, textColor);
				break;
			}
			case 2: {
				RecyclerView craftListView = helper.getView(R.id.craftListView);
				LinearLayout expandableLayout = helper.getView(R.id.expandableLayout);

				if (item1 instanceof ReworkSet){
					final ReworkSet task = (ReworkSet) item1;

					resetWeights(helper);

					// Data text color depends on the set: over_color when isOver() is true,
					// otherwise black; the per-view-type textColor is not used here.
					bindDataRow(helper, item1, ContextKeeper.getContext().getResources().getColor(task.isOver() ? R.color.over_color : R.color.black), ThemeValues.smallTextSize);

					// The index column is hidden for every ReworkSet row.
					helper.getView(R.id.textIndex).setVisibility(View.GONE);

					if (expandable) {

						expandableLayout.setVisibility(
								task.getToggleState() ? View.VISIBLE : View.GONE);

						Button btnPic = helper.getView(R.id.btnPic);
						Button btnSecondary = helper.getView(R.id.btnSecondary);
						Button btnThird = helper.getView(R.id.btnThird);
						// With showEdit set, btnPic is relabelled as the schedule button and wired
						// to ReworkSetClickListener5.
						if(showEdit)
						{
							btnPic.setVisibility(View.VISIBLE);
							btnPic.setText(R.string.rework_set_btnReworkSetSchedule);
							btnPic.setOnClickListener(new ReworkSetClickListener5(this, task));
						}
						else
						{
							btnPic.setVisibility(View.GONE);
						}
						// The third button is shown only when editing is allowed and no craft of
						// this set has been submitted; its listener is attached either way.
						if(canEdit && !task.hasCraftSubmited()) {
							btnThird.setVisibility(View.VISIBLE);
						}
						else
						{
							btnThird.setVisibility(View.GONE);
						}

						btnThird.setOnClickListener(new ReworkSetClickListener(this, task));

						String pic = task.pic;

						Button btnPrimary = helper.getView(R.id.btnAction);
						Button btnReupload = helper.getView(R.id.btnReupload);

						// The reupload button appears only when the set has a non-empty pic.
						btnReupload.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
						btnReupload.setOnClickListener(new ReworkSetPicClickListener(this, task));

						// Example: with showPrimary true and a set that is over, the primary
						// button reads rework_query_reworkShow and the secondary is hidden. If the
						// set is not over, the primary reads rework_over_btnOver and the secondary
						// is shown.
						if(showPrimary)
						{
							btnPrimary.setText(task.isOver() ? R.string.rework_query_reworkShow : R.string.rework_over_btnOver);
							btnPrimary.setVisibility(View.VISIBLE);
							btnSecondary.setVisibility(task.isOver() ? View.GONE : View.VISIBLE);
						}
						else
						{
							btnPrimary.setVisibility(View.GONE);
							btnSecondary.setVisibility(View.GONE);
						}

						// Both listeners are attached even when their buttons are hidden.
						btnSecondary.setOnClickListener(new ReworkSetClickListener3(this, task));
						btnPrimary.setOnClickListener(new ReworkSetClickListener2(this, task));

						// Tapping the top row passes the task and this row's expandable layout to
						// the toggle listener.
						helper.getView(R.id.topLayout).setOnClickListener(
								new ReworkSetToggleClickListener(task, expandableLayout));

						Context context = helper.itemView.getContext();

						TextView textStatus = helper.getView(R.id.textStatus);
						// The status line is always hidden in this adapter.
						textStatus.setVisibility( View.GONE );

						BaseWrapTextItemAdapter craftAdapter =
								(BaseWrapTextItemAdapter) craftListView.getAdapter();
						// Only the first bind of a holder creates ReworkSetCraftAdapter with this
						// adapter, the crafts and the task. Later binds on a recycled holder pass
						// only the craft list through setNewData.
						if (craftAdapter == null) {
							craftListView.setAdapter(new ReworkSetCraftAdapter(this,task.craft, task));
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
				// Type 3 rows bind like data rows, then H1 and H2 are made bold through a chained
				// helper call.
				bindDataRow(helper, item1, textColor, ThemeValues.smallTextSize);
				TextView h1 = helper.getView(R.id.textH1);
				((TextView) ActionHandler.boldTextAndGetView(h1, true, helper, R.id.textH2)).getPaint().setFakeBoldText(true);
				break;
			}
		}
	}


	/** Binds the header row. */
	public static void bindHeaderRow(BaseViewHolder helper, int textColor) {
		helper.setText(R.id.textH1, CipherUtil.decodeXorUtf8(new byte[]{}));
		helper.setText(R.id.textH2, CipherUtil.decodeXorUtf8(new byte[]{}));
		// Colors H1 and H2, then passes the holder on with visibility constants; H3 and H4 are
		// passed View.GONE.
		androidx.appcompat.graphics.drawable.a_2.j(textColor, ColorResolver.colorTextAndGetView(textColor, helper.getView(R.id.textH1), helper, R.id.textH2), helper, R.id.textH2, View.VISIBLE);
		android.support.v4.media.session.c_2.g(helper, R.id.textH3, View.GONE, R.id.textH4, View.GONE);
	}

	/** Binds a rework set data row and restores baseline visibility. */
	public static void bindDataRow(BaseViewHolder helper, Tablizable item, int textColor, int textSize) {
		// Items that are not a ReworkSet are left as they are, so after resetWeights all four
		// columns stay visible with their previous text.
		if (item instanceof ReworkSet) {
			ReworkSet task = (ReworkSet) item;
			// Two fields are joined per column: H1 holds the add time and quantity, and H2 holds
			// the employee name and rework reason, each joined with CipherUtil output.
			helper.setText(R.id.textH1, task.addTime + CipherUtil.decodeXorUtf8(new byte[]{}) + task.quantity);
			helper.setText(R.id.textH2, task.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + task.reReason);
			// These calls pass textSize as the color argument.
			helper.setTextColor(R.id.textH1, textSize).setTextColor(R.id.textH2, textSize);
			androidx.appcompat.graphics.drawable.a_2.j(textColor, ColorResolver.colorTextAndGetView(textColor, helper.getView(R.id.textH1), helper, R.id.textH2), helper, R.id.textH1, View.VISIBLE);
			android.support.v4.media.session.c_2.g(helper, R.id.textH2, View.VISIBLE, R.id.textH3, View.GONE);
			// H4 always ends hidden for a ReworkSet row.
			helper.getView(R.id.textH4).setVisibility(View.GONE);
		}
	}

	/** Shows the 4 columns and resets their weights in the LinearLayout. */
	public static void resetWeights(@NonNull BaseViewHolder helper) {
		// Makes all four columns visible and sets each weight to 0. The cast assumes LinearLayout
		// parents, and a column without layout params is only made visible.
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
