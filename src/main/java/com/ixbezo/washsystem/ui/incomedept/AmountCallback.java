/*
 * Keeps the shared IncomeDeptEntity's amount in step with the numeric input row: each change
 * stores the new value and clearing stores 0, so SaveRequestCallback sends the latest amount.
 */
package com.ixbezo.washsystem.ui.incomedept;

import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class AmountCallback implements BrickLinearLayout.ValueListener {
    public final IncomeDeptEntity entity;

    public AmountCallback(IncomeDeptEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast assumes the input row reports its value as a Double; any other type throws
        // ClassCastException.
        Double amount = (Double) value;
        entity.amount = amount;
    }

    @Override
    public final void onCleared() {
        entity.amount = (double) 0;
    }
}
