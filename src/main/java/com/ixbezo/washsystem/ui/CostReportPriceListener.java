/*
 * Keeps a CostReportEntity's unitprice in step with an input field: clearing the field sets it to
 * 0, and each change stores the new value.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CostReportPriceListener implements BrickLinearLayout.ValueListener {
    public final CostReportEntity reportEntity;

    public CostReportPriceListener(CostReportEntity reportEntity) {
        this.reportEntity = reportEntity;
    }

    @Override
    public final void onCleared() {
        this.reportEntity.unitprice = (double)0.0F;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Double, since it is unboxed into the entity field.
        this.reportEntity.unitprice = (Double)value;
    }
}
