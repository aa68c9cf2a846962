/*
 * Keeps a borrow item's borrowAmount in step with a BrickLinearLayout value row: each change is
 * stored as given, and clearing the row stores zero.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class BorrowAmountListener implements BrickLinearLayout.ValueListener {
    public final BorrowItem item;

    public BorrowAmountListener(BorrowItem item) {
        this.item = item;
    }

    @Override
    public final void onChanged(Object value) {
        // The row must pass an Integer here; any other type makes this cast throw
        // ClassCastException.
        Integer v = (Integer) value;
        item.borrowAmount = v;
    }

    @Override
    public final void onCleared() {
        item.borrowAmount = 0;
    }
}
