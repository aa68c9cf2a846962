/*
 * Converts a per-dozen price entered in a BrickLinearLayout field into a per-unit price on the
 * cost report, and shows it in the style view's first-row label.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.StringUtils;

public final class UnitPriceListener implements BrickLinearLayout.ValueListener {
	public final CostReportEntity costReport;
	public final BrickLinearLayout.MultiInputViews styleView;

	public  UnitPriceListener(CostReportEntity costReport,BrickLinearLayout.MultiInputViews styleView){
		this.costReport=costReport;
		this.styleView=styleView;
	}

	@Override
	public void onChanged(Object value) {
		// Dividing by 12 turns a dozen price into a unit price: 36.0 gives 3.0.
		Double dozenValue=(Double)value;
		costReport.unitprice= dozenValue/12;
		styleView.firstRow.label.setText(
				StringUtils.formatFixed(dozenValue/12,3));
	}

	@Override
	public void onCleared() {
		costReport.unitprice=0.0;
	}
}
