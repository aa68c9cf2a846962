package com.ixbezo.washsystem.ui.MakeOrder.adapter;

import com.ixbezo.washsystem.entity.DriverInputItem;

import app.zalritix.QuantityListener;

// Keeps an order row's quantity in step with its quantity field (empty means 0).
public final class ItemQuantityListener implements QuantityListener {
    public final DriverInputItem item;

    public ItemQuantityListener(DriverInputItem item) {
        this.item = item;
    }

    @Override
    public void onChanged(Object value) {
        item.setQuantity((Integer) value);
    }

    @Override
    public void onCleared() {
        item.setQuantity(0);
    }
}
