/*
 * Binds order rows for a multi-type list and also draws a standalone header row. The constructor
 * maps view types 3 and 4 to one layout and type 2 to another. convert then branches on the
 * holder's view type: type 3 fills three bold columns, type 4 goes through bindHeaderRow, and type
 * 2 fills a detail row only when the item is a MakeOrderModel2. initHeaderPart inflates a header
 * layout into a FrameLayout, and setHeaderPart later binds header data into it through a holder
 * created on first use, sharing bindHeaderRow with type 4 rows.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder.adapter;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import text.TextAppender;

import header.HeaderInflater;

import model.ReceiveOrderItem;

import android.support.v4.media.session.c_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderFragment;

import ui.order.ReceiveOrderClickListener;
import ui.order.ReceiveOrderItemClickListener;

public class ReceiveOrderNewAdapter extends BaseMultiItemQuickAdapter
		implements HeaderIndependent {
	public ReceiveOrderFragment fragment;
	/**
	 * Wraps the frame from the first setHeaderPart call and is reused afterwards, so later calls
	 * bind into that first frame even if another frame is passed.
	 */
	public BaseViewHolder headerHolder;
	public ReceiveOrderNewAdapter() {
		// Null initial data means the adapter starts with an empty list.
		super(null);
		// Types 4 and 3 share this layout, so they differ only in how convert binds them.
		int layoutId = 2131558717;
		addItemType(4, layoutId);
		addItemType(3, layoutId);
		addItemType(2, 2131558721);
	}

	/**
	 * Makes all three column views visible and splits the row width 3:2:1 through LinearLayout
	 * weights. A view whose layout params are null is still made visible but gets no weight. The
	 * cast assumes the columns sit directly in a LinearLayout.
	 */
	public static void setColumnWeights(@NonNull BaseViewHolder helper) {
		View[] weightViews = new View[]{
				helper.getView(R.id.tv_column1),
				helper.getView(R.id.tv_column2),
				helper.getView(R.id.tv_column3)
		};
		int[] weights = new int[]{3, 2, 1};
		for (int i = 0; i < 3; i++) {
			View view = weightViews[i];
			int weight = weights[i];
			view.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params =
					(LinearLayout.LayoutParams) view.getLayoutParams();
			if (params != null) {
				params.weight = weight;
				view.setLayoutParams(params);
			}
		}
	}

	/**
	 * Left-aligns and vertically centers column1 at 15sp, with text built from the data's second
	 * column through TextAppender; the following calls are passed View.GONE for columns 2 and 3.
	 */
	public static void bindHeaderRow(BaseViewHolder helper, Tablizable data, int color) {
		TextView column1 = helper.getView(R.id.tv_column1);
		column1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		StringBuilder text = new StringBuilder().append(data.getColumn2());
		TextAppender.appendAndSetText(new byte[]{85}, text, data, helper, R.id.tv_column1);
		column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		a_2.j(color, helper.getView(R.id.tv_column1), helper, R.id.tv_column2, View.GONE);
		c_2.g(helper, R.id.tv_column3, View.GONE, 2131363402, View.GONE);
	}

	@Override
	public final void convert(@NonNull BaseViewHolder helper, Object o) {
		// Every item must be a ReceiveOrderItem; the view type, not the item, picks the branch.
		ReceiveOrderItem item = (ReceiveOrderItem) o;
		int type = helper.getItemViewType();
		// Type 3 rows use one color resource and every other type uses the other; setHeaderPart
		// makes the same choice.
		int color = AppUpdater.getContext().getResources().getColor(
				type == 3 ? 2131100685 : 2131100672);
		switch (type) {
			case 3:
				// A plain data row shows the item's first three columns, made bold both through
				// ActionHandler and through the paint's fake-bold flag, then weighted 3:2:1.
				helper.setText(R.id.tv_column1, item.getColumn1());
				helper.setText(R.id.tv_column2, item.getColumn2());
				helper.setText(R.id.tv_column3, item.getColumn3());
				a_2.j(color,
						ColorResolver.applyColorAndGet(color,
								ColorResolver.applyColorAndGet(color, helper.getView(R.id.tv_column1), helper, R.id.tv_column2),
								helper, R.id.tv_column3),
						helper, R.id.tv_column2, View.VISIBLE);
				c_2.g(helper, R.id.tv_column3, View.VISIBLE, 2131363402, View.GONE);
				((TextView) ActionHandler.applyBoldAndGet(
						(TextView) ActionHandler.applyBoldAndGet((TextView) helper.getView(R.id.tv_column1), true, helper, R.id.tv_column2),
						true, helper, R.id.tv_column3)).getPaint().setFakeBoldText(true);
				setColumnWeights(helper);
			break;

			case 4:
				bindHeaderRow(helper, item, color);
				// Runs after bindHeaderRow, so all three columns end up visible with 3:2:1
				// weights; setHeaderPart skips this step.
				setColumnWeights(helper);
			break;

			case 2:
				// Rows whose item is not a MakeOrderModel2 keep whatever the recycled view last
				// showed.
				if (item instanceof MakeOrderModel2) {
					MakeOrderModel2 entity = (MakeOrderModel2) item;
					int textColor = ThemeValues.textColor;
					// This layout shows the item's third and fourth columns, both in the theme
					// text color.
					helper.setText(R.id.tv_column1, item.getColumn3());
					helper.setText(R.id.tv_column2, item.getColumn4());
					ImageView imgStatus = helper.getView(R.id.img_status);
					TextView textView1 = helper.getView(R.id.tv_column1);
					TextView textView2 = helper.getView(R.id.tv_column2);
					LinearLayout layout = helper.getView(R.id.layout4);
					// The status image shows only when pFlag is 1; INVISIBLE rather than GONE
					// keeps its space in the row.
					imgStatus.setVisibility(entity.pFlag == 1 ? View.VISIBLE : View.INVISIBLE);
					// Listeners are set on every bind, so a recycled view always refers to its
					// current item.
					imgStatus.setOnClickListener(new ReceiveOrderClickListener(this, item));
					helper.itemView.setOnClickListener(new ReceiveOrderItemClickListener(this, item));
					helper.setTextColor(R.id.tv_column1, textColor);
					helper.setTextColor(R.id.tv_column2, textColor);
					ColorResolver.applyColorAndGet(color, helper.getView(R.id.tv_column1), helper, R.id.layout4)
							.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
				}
			break;
		}
	}

	@Override
	public final void initHeaderPart(FrameLayout front) {
		// A null container is ignored and nothing is inflated.
		if (front == null) {
			return;
		}

		HeaderInflater.inflateInto(front, 2131558631, front);
	}

	@Override
	public final void setHeaderPart(Tablizable header, FrameLayout frame) {
		if (frame == null) {
			return;
		}
		int type = header.getItemType();
		int color = AppUpdater.getContext().getResources().getColor(
				type == 3 ? 2131100685 : 2131100672);
		// Created once on first use, then reused for every later header bind.
		if (headerHolder == null) {
			headerHolder = new BaseViewHolder(frame);
		}
		bindHeaderRow(headerHolder, header, color);
	}
}
