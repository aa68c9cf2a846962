/*
 * Copies a Double edited in a BrickLinearLayout row into the expense field of one CashItem, and
 * sets that field back to zero when the row is cleared.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CashExpenseListener implements BrickLinearLayout.ValueListener {
    public final CashItem item;

    public CashExpenseListener(CashItem cashItem) {
        this.item = cashItem;
    }

    @Override
    public final void onChanged(Object value) {
        // The row must report a Double; any other type makes this cast throw ClassCastException.
        Double size = (Double) value;
        CashItem cashItem = this.item;
        cashItem.expense = size;
    }

    @Override
    public final void onCleared() {
        this.item.expense = ((double) (0.0f));
    }
}
