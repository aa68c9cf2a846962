/*
 * Mirrors a boolean field into the report's integer priceCheck flag: true becomes 1, false becomes
 * 0, and clearing the field also resets it to 0.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CostReportPriceCheckListener implements BrickLinearLayout.ValueListener {
    public final CostReportEntity report;

    public CostReportPriceCheckListener(CostReportEntity report) {
        this.report = report;
    }

    @Override
    public void onChanged(Object value) {
        // The value is unboxed as Boolean, so a null or non-Boolean value throws.
        report.priceCheck = (Boolean) value ? 1 : 0;
    }

    @Override
    public void onCleared() {
        report.priceCheck = 0;
    }
}
