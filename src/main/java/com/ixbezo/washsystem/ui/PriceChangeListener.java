/*
 * Keeps one price item's tempPrice in step with a BrickLinearLayout value editor. A new value is
 * stored as a Double and clearing sets the price to zero. Either change makes the adapter redraw
 * its whole list.
 */
package com.ixbezo.washsystem.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.PriceInfoItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class PriceChangeListener implements BrickLinearLayout.ValueListener {
    public final PriceInfoItem item;
    public final BaseQuickAdapter adapter;

    public PriceChangeListener(PriceInfoItem item, BaseQuickAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object newValue) {
        // The value must be a Double; another boxed type, such as Integer, fails the cast.
        item.tempPrice = (Double) newValue;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCleared() {
        item.tempPrice = 0d;
        adapter.notifyDataSetChanged();
    }
}
