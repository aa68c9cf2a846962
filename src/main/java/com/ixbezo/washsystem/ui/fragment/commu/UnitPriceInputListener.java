package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Stores the unit price entered on the send page into its send record. The input must deliver a
 * Double, or the cast throws.
 */
public final class UnitPriceInputListener implements BrickLinearLayout.ValueListener {
    public final SendSavePageImpl page;
    public UnitPriceInputListener(SendSavePageImpl page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object o) {
        Double price = (Double) o;
        page.sendRecord.unitPrice = price;
    }

    @Override
    public final void onCleared() {
        page.sendRecord.unitprice=0.0;
    }
}
