/*
 * Writes a BrickLinearLayout value into the item's totalQuantity field; clearing the input sets it
 * back to 0.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class TotalQuantityListener implements BrickLinearLayout.ValueListener {
    public final TodoCraftListItem item;

    public TotalQuantityListener(final TodoCraftListItem item) {
        this.item = item;
    }

    @Override
    public final void onChanged(final Object o) {
        // The value must be an Integer, or the cast throws ClassCastException.
        this.item.totalQuantity = (Integer)o;
    }

    @Override
    public final void onCleared() {
        this.item.totalQuantity = 0;
    }
}
