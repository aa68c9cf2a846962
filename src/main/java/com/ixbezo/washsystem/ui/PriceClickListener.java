/*
 * Applies one offered price to a list item when clicked. The price becomes the item's tempPrice,
 * the adapter is told to redraw, and the dialog closes. The value is stored before the adapter is
 * notified, so the redrawn rows read the new price.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.PriceInfoItem;

public final class PriceClickListener implements View.OnClickListener {
    public final PriceInfoItem item;
    public final double price;
    public final BaseQuickAdapter adapter;
    public final DialogBuilder dialog;

    public PriceClickListener(PriceInfoItem priceInfoItem, double d, BaseQuickAdapter baseQuickAdapter, DialogBuilder dialogBuilder) {
        this.item = priceInfoItem;
        this.price = d;
        this.adapter = baseQuickAdapter;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.item.tempPrice = this.price;
        this.adapter.notifyDataSetChanged();
        this.dialog.dismissDialog();
    }
}
