/*
 * Keeps a rule table row's smallQty in step with a BrickLinearLayout value row: each change is
 * stored as given, and clearing the row stores zero.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable1;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SmallQtyListener implements BrickLinearLayout.ValueListener {
    public final SearchRuleTable1 item;

    public SmallQtyListener(SearchRuleTable1 item) {
        this.item = item;
    }

    @Override
    public final void onChanged(Object value) {
        // The row must pass an Integer here; any other type makes this cast throw
        // ClassCastException.
        Integer v = (Integer) value;
        item.smallQty = v;
    }

    @Override
    public final void onCleared() {
        item.smallQty = 0;
    }
}
