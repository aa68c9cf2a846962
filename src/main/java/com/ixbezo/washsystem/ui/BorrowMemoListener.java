/*
 * Keeps a borrow item's memo in step with an editable row: each change stores the new text, and
 * clearing resets it to an empty string.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class BorrowMemoListener implements BrickLinearLayout.ValueListener {
    public final BorrowItem item;

    public BorrowMemoListener(BorrowItem item) {
        this.item = item;
    }

    @Override
    public void onChanged(Object value) {
        // The cast needs the row to report a String; any other type throws ClassCastException.
        item.memo = (String) value;
    }

    @Override
    public void onCleared() {
        item.memo = "";
    }
}
