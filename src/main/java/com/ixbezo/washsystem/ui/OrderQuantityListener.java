/*
 * Writes an integer entered in a BrickLinearLayout field into the cost report's order quantity,
 * and resets it to 0 when the field is cleared.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class OrderQuantityListener implements BrickLinearLayout.ValueListener {
	public final CostReportEntity costReport;
	public  OrderQuantityListener(CostReportEntity costReport){
		this.costReport=costReport;
	}

	@Override
	public  void onChanged(Object value) {
		Integer intQuantity=  (Integer)value;
		costReport.OrderQuantity=  intQuantity;
	}

	@Override
	public  void onCleared() {
		costReport.OrderQuantity=0;
	}
}
