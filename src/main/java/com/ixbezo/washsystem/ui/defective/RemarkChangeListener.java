/*
 * Keeps the submit bean's remark in step with a text input row, which DefectiveSubmitClickListener
 * later sends.
 */
package com.ixbezo.washsystem.ui.defective;

import com.ixbezo.washsystem.entity.DefectiveSubmitBean;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * 备注输入变化回调。
 */
public final class RemarkChangeListener implements BrickLinearLayout.ValueListener {

    public final DefectiveSubmitBean submitBean;

    public RemarkChangeListener(DefectiveSubmitBean submitBean) {
        this.submitBean = submitBean;
    }

    @Override
    public final void onChanged(Object value) {
        submitBean.remark = (String) value;
    }

    @Override
    public final void onCleared() {
        // A cleared field stores an empty string, not null.
        submitBean.remark = "";
    }
}
