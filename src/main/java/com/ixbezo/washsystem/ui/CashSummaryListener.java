/*
 * Copies the text edited in a BrickLinearLayout row into the cashSummary field of one CashItem,
 * and sets that field to an empty string when the row is cleared.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CashSummaryListener implements BrickLinearLayout.ValueListener {
    public final CashItem item;

    public CashSummaryListener(CashItem cashItem) {
        this.item = cashItem;
    }

    @Override
    public final void onChanged(Object value) {
        String size = (String) value;
        CashItem cashItem = this.item;
        cashItem.cashSummary = size;
    }

    @Override
    public final void onCleared() {
        this.item.cashSummary = "";
    }
}
