/*
 * One listener class serves three roles, set by how it is built: recycling children of a wheel
 * layout, storing a picked date on a cash item, and handling an image upload result for
 * GoodInputFragment. The generic fields page, view and cashItem are cast to whatever each method
 * needs, so a method works only on an instance built with matching objects. recycleChildren also
 * reuses view and cashItem to hold its two lists of removed child views.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.wheel.WheelView;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.paging.RangeLayoutHelper;
import app.util3.DateUtils;
import app.util3.DateUtils2;
import wheel.IntPair;
import picker.DatePickListener;
import upload.ResultCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CashDateListener implements DatePickListener, ResultCallback {
	public final Object page;
	public Object view;
	public Object cashItem;

	public CashDateListener(WheelView page){
		this.page=page;
	}
	public CashDateListener(Object page, TextView textView, Object cashItem) {
        this.page=page;
		this.view=textView;
        this.cashItem=cashItem;
	}

	/**
	 * Removes every child whose wheel index lies outside the visible range and returns the updated
	 * first index. Example: with first 3 and a range of first 5, size 4, indices 5 to 8 are kept.
	 * Indices 3 and 4 each sit at slot 0, are removed and raise first to 5, and index 5 is then
	 * kept at slot 0.
	 */
	public int recycleChildren(LinearLayout llpromo4, int first, IntPair range1) {
		int index = first;
		int j = 0;
		while (j < llpromo4.getChildCount()) {
			if (index >= range1.first && index <= range1.first + range1.second - 1) {
				++j;
			} else {
				View view2 = llpromo4.getChildAt(j);

				WheelView mView = (WheelView) page;
				int mItemCount = ((RangeLayoutHelper) mView.getViewAdapter()).getRangeSize();
				// check whether the current item is in the range or the wheel is cyclic
				if (index >= 0 && index < mItemCount || mView.b) {
					int position = index;
					while (position < 0) {
						position += mItemCount;
					}
					position %= mItemCount;

					// Children that pass the check above are collected in the list kept in view,
					// created on first use; the rest go to the list kept in cashItem.
					List recycledItems = (List) this.view;
					if (recycledItems == null) {
						recycledItems = new LinkedList<>();
					}
					recycledItems.add(view2);
					this.view = recycledItems;
				} else {
					List emptyItems = (List) this.cashItem;
					if (emptyItems == null) {
						emptyItems = new LinkedList<>();
					}
					emptyItems.add(view2);
					this.cashItem = emptyItems;
				}

				// Removal shifts the next child into slot j, so only index advances here, and
				// first moves on only when the front child is removed.
				llpromo4.removeViewAt(j);
				if (j == 0) { // first item
					++first;
				}
			}
			++index;
		}

		return first;
	}
	@Override
	public void onDatePicked(long timestamp) {
		String dataTime= DateUtils.formatDate(timestamp, DateFormatType.YEAR_MONTH_DAY);
		((TextView)view).setText(dataTime);
		CashItem ci=((CashItem)cashItem);
		ci.cashDate=dataTime;
		// A future date is rejected: a message is shown and the stored cash date becomes the
		// current date-time.
		if (DateUtils2.isFutureDateTime(dataTime)) {
			((CashListPage)page).showMessage(((CashListPage)page).getResources().getString(2131952337));
			ci.cashDate=DateUtils2.nowDateTimeString();
		}
	}

	@Override
	public void onResult(final ArrayList imageInfoOk, ArrayList ids) {
		GoodInputFragment page1 = (GoodInputFragment)page;
		page1.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		// Uploaded image uuids are joined with a separator between entries and none after the
		// last, so three images give u1, sep, u2, sep, u3.
		StringBuilder pics = new StringBuilder();
		for (int i = 0; i < imageInfoOk.size(); i++) {
			pics.append(((ImageInfo) imageInfoOk.get(i)).uuid);
			if (i != imageInfoOk.size() - 1) {
				pics.append(CipherUtil.decodeXorUtf8(new byte[]{}));
			}
		}
		if (!imageInfoOk.isEmpty()) {
			page1.pictures.removeAll(imageInfoOk);//remove them from pending list
		}
		EditText editText =(EditText) view;
		ArrayList currentEntity=(ArrayList)cashItem;
		page1. submitInput(editText, currentEntity, pics);
		// A non-empty ids list, the second list of the result, triggers an extra message after the
		// input is submitted.
		if (!ids.isEmpty()) {
			page1.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
		}

	}

	@Override
	public void onError(Throwable t) {
		GoodInputFragment page1 = (GoodInputFragment)page;
		page1.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		page1.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
	}
}
