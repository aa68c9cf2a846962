package com.ixbezo.washsystem.ui.contract;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChemicalInputItem;

import com.ixbezo.washsystem.ui.chemicalInput.adapter.ChemicalInputAdapter;

import quantity.QuantityTarget;

// Takes a typed unit price into the row's item and shows the row's new cost (and the total).
public final class PriceUpdateTarget implements QuantityTarget {
    public final ChemicalInputAdapter adapter;
    public final ChemicalInputItem item;
    public final TextView costView;

    public PriceUpdateTarget(ChemicalInputAdapter adapter, ChemicalInputItem item, TextView costView) {
        this.adapter = adapter;
        this.item = item;
        this.costView = costView;
    }

    @Override
    public void setQuantity(String quantity) {
        item.UnitPrice = quantity;
        ChemicalInputAdapter.updateTotalPrice(adapter, item, costView);
    }
}
