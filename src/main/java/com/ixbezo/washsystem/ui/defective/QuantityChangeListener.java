/*
 * Keeps the submit bean's quantity in step with a numeric input row.
 */
package com.ixbezo.washsystem.ui.defective;

import com.ixbezo.washsystem.entity.DefectiveSubmitBean;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * 数量输入变化回调。空值自动回退为 0。
 */
public final class QuantityChangeListener implements BrickLinearLayout.ValueListener {

    public final DefectiveSubmitBean submitBean;

    public QuantityChangeListener(DefectiveSubmitBean submitBean) {
        this.submitBean = submitBean;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be an Integer; anything else throws ClassCastException.
        submitBean.quantity = (Integer) value;
    }

    @Override
    public final void onCleared() {
        submitBean.quantity = 0;
    }
}
