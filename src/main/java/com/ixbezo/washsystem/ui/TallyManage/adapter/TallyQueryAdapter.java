/*
 * Shows tally query results as a three-column table in a RecyclerView, with data rows (type 2) and
 * a summary row (type 3) bound from Tablizable items. convert picks a text color by row type,
 * binds the three columns through ViewHelper, and styles them. It then applies fixed column
 * weights. The header is inflated into a FrameLayout, and its first column is filled from the
 * data. Span handling is passed to GridSpanHelper on attach.
 */
package com.ixbezo.washsystem.ui.TallyManage.adapter;

import app.core.AppUpdater;

import app.dialog.ActionHandler;

import app.error.ViewHelper;

import app.imageupload.ColorResolver;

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
import com.ixbezo.washsystem.entity.TallyQuery.TallyQueryModel;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * 理货查询数据适配器
 */
public class TallyQueryAdapter extends BaseMultiItemQuickAdapter
implements HeaderIndependent {
	/**
	 * Wraps the header FrameLayout. It is created on the first setHeaderPart call and reused
	 * afterwards, so later calls rebind the same views.
	 */
	public BaseViewHolder headerHolder;
 
	/**
	 * Makes each column visible, then gives the three columns weights of 2:3:2. With zero base
	 * widths, a 700 px row splits into 200, 300 and 200 px.
	 */
	public static void setColumnWeights(@NonNull BaseViewHolder baseViewHolder) {
		View[] views = new View[]{
				baseViewHolder.getView(2131363394),
				baseViewHolder.getView(2131363397),
				baseViewHolder.getView(2131363401)
		};

		int[] weights = new int[]{2, 3, 2};
		for (int i = 0; i < 3; i++) {
			View view = views[i];
			int weight = weights[i];
			view.setVisibility(View.VISIBLE); 

			// The cast assumes the parent is a LinearLayout. A null result skips the weight change
			// for that column only.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			 
			if (params != null) {
				params.weight = weight;
				view.setLayoutParams(params);
			}
		}
	}

	/**
	 * Starts with no data. Types 3 and 1 share one row layout, while type 2 uses another.
	 */
	public TallyQueryAdapter() {
		super(null);
		addItemType(2, 2131558754);
		addItemType(3, 2131558717);
		addItemType(1, 2131558717);
	}

	@Override
	public final void initHeaderPart(FrameLayout headerFl) {
		// With no container there is nothing to inflate into, so it returns without effect.
		if (headerFl == null) return;
		HeaderInflater.inflateHeader(headerFl, 2131558763, headerFl);
	}

	@Override
	public final void setHeaderPart(Tablizable data, FrameLayout headerFl) {
		if (headerFl==null)return;
		// Built once so its view lookups are reused across repeated header updates.
		if (headerHolder == null) {
			headerHolder = new BaseViewHolder(headerFl);
		}
		int resId = 2131363394;
		TextView title = headerHolder.getView(resId);
		// Only the first column is filled, with the data's toString() text.
		title.setText(data.toString());
		title.setTextColor(ThemeValues.textColor);
		title.setVisibility(View.VISIBLE);
	}

 
	/**
	 * 绑定数据到视图
	 */
	@Override
	public final void convert(@NonNull BaseViewHolder helper, Object item) {
		Tablizable data = (Tablizable) item;
		int type = helper.getItemViewType();
		// Summary rows (type 3) get one color resource and every other type gets another. The
		// color is resolved before the switch so both branches share it.
		int color = AppUpdater.getContext().getResources().getColor(type == 3 ? 2131100685 : 2131100672);

		switch (type) {
			case 2:
				// An item that is not a TallyQueryModel binds nothing here, but after the break it
				// still gets the column weights below.
				if (data instanceof TallyQueryModel) {
					TextView txtOrderNo = (TextView) helper.getView(2131363394);
					TextView txtClient = (TextView) helper.getView(2131363397);
					TextView txtTallyTimes = (TextView) helper.getView(2131363401);

					// 使用统一方法绑定表格行数据
					ViewHelper.bindTableRow(data, helper, 2131363394, 2131363397, 2131363401);
                    // Data rows use a fixed text size of 13 sp.
                    txtOrderNo.setTextSize(13.0f);
                    txtClient.setTextSize(13.0f);
                    txtTallyTimes.setTextSize(13.0f);

					// 设置文字颜色
					androidx.appcompat.graphics.drawable.a_2.j(color,
							ColorResolver.applyColor(color,
									ColorResolver.applyColor(color, helper.getView(2131363394), helper, 2131363397),
									helper, 2131363401),
							helper, 2131363397, 0);
					// Forces the third column visible in case a reused holder had it hidden.
					helper.getView(2131363401).setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				ViewHelper.bindTableRow(data, helper, 2131363394, 2131363397, 2131363401);
				TextView txtTotal = (TextView) helper.getView(2131363394);
				androidx.appcompat.graphics.drawable.a_2.j(color,
						ColorResolver.applyColor(color,
								ColorResolver.applyColor(color, txtTotal, helper, 2131363397),
								helper, 2131363401),
						helper, 2131363397, 0);
				// Makes the third column visible, then the chained setTextBold calls below draw
				// all three summary cells in fake bold.
				helper.getView(2131363401).setVisibility(View.VISIBLE);
				((TextView) ActionHandler.setTextBold(
						(TextView) ActionHandler.setTextBold(txtTotal, true, helper, 2131363397),
						true, helper, 2131363401)).getPaint().setFakeBoldText(true);
				break;
			default:
				// Other types, such as 1, return before the column weights are applied.
				return;
		}

		// 设置列权重
		setColumnWeights(helper);
	}

	@Override
	public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView); 
		// Hands the RecyclerView and this adapter to GridSpanHelper after the base setup.
		GridSpanHelper.attach(recyclerView, this);
	}

	@Override
	public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder); 		
		// Span handling for each holder runs after the base class has processed the attach.
		GridSpanHelper.applyFullSpan(holder, this);
	}
 
}
