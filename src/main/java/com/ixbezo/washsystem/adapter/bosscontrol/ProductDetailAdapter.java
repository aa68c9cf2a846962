/*
 * Renders production-detail rows as a four-column table on top of BaseRawObjectListAdapter.
 * getColumnTitles supplies two-line headers, and convertItem fills each row from a ListItem with
 * two-line text that matches them. resetTextColors and bindItem then apply left alignment and a
 * 15sp text size to the same four columns. The fifth and sixth column views passed in are not
 * changed by any method here.
 */
package com.ixbezo.washsystem.adapter.bosscontrol;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.boss.production.ListItem;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ProductDetailAdapter extends BaseRawObjectListAdapter<ListItem> {
	
	public ProductDetailAdapter(List<ListItem> data, Context context) {
		super(data, context, null);
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	@Override
	public void resetTextColors(TextView column1, TextView column2, TextView column3, TextView column4, TextView column5) {
		super.resetTextColors(column1, column2, column3, column4, column5);
		column1.setGravity(Gravity.LEFT);
		column2.setGravity(Gravity.LEFT);
		column3.setGravity(Gravity.LEFT);
		column4.setGravity(Gravity.LEFT);
	}

	@Override
	public String[] getColumnTitles() {
		// Each header stacks two localized labels with "\r\n" so it lines up with the two values
		// convertItem writes into that column. The fourth header has a single label because that
		// column shows only the formatted amount.
		return new String[]{
				ContextKeeper.getContext().getString(R.string.rpt_craftname) + "\r\n" + ContextKeeper.getContext().getString(R.string.rpt_empname) + "-" + ContextKeeper.getContext().getString(R.string.rpt_dan),
				ContextKeeper.getContext().getString(R.string.rpt_stylecolor) + "\r\n" + ContextKeeper.getContext().getString(R.string.rpt_stylecode),
				ContextKeeper.getContext().getString(R.string.rpt_endquentity) + "\r\n" + ContextKeeper.getContext().getString(R.string.rpt_duanjia),
				ContextKeeper.getContext().getString(R.string.gongzi)
				
		};
	}
	/**
	 * Formats the amount with exactly three decimals and at least one integer digit, so 12.5
	 * becomes "12.500" and 0.25 becomes "0.250".
	 */
	DecimalFormat df = new DecimalFormat("######0.000");
	
	@Override
	public void convertItem(ListItem item, TextView column1, TextView column2,
			TextView column3, TextView column4, TextView column5, TextView column6) {
		column1.setText(item.CraftName + "\r\n" + item.EmployeeName + " - " + item.dan);
		column2.setText(item.CraftCodeName + "\r\n" + item.StyleName);
		column3.setText(item.Quantity + "\r\n" + item.Price);
		column4.setText(StringUtils.joinObjects(df.format(item.Amount)));
		// Gravity is set here as well as in resetTextColors, so a bound row ends up left-aligned
		// whichever of the two runs last.
		column1.setGravity(Gravity.LEFT);
		column2.setGravity(Gravity.LEFT);
		column3.setGravity(Gravity.LEFT);
		column4.setGravity(Gravity.LEFT);
	}

	@Override
	public void bindItem(ListItem item, TextView column1, TextView column2,
								TextView column3, TextView column4, TextView column5, TextView column6, BaseViewHolder holder) {
		// The size is given in sp units, so it scales with the user's font-size setting.
		column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		column3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		column4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	}

}
