/*
 * Keeps BalanceModel.diffReason in step with the reason input of the task-difference dialog. A
 * changed value is stored as a String and clearing stores an empty string;
 * BalanceSaveClickListener later sends that value.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.BalanceModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class DiffReasonCallback implements BrickLinearLayout.ValueListener {
    public final BalanceModel model;

    public DiffReasonCallback(BalanceModel model) {
        this.model = model;
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.BrickSelectListener
    public final void onChanged(Object o) {
        String str = (String) o;
        this.model.diffReason = str;
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.BrickSelectListener
    public final void onCleared() {
        this.model.diffReason = "";
    }
}
