package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.DanziModel;

import app.zalritix.QuantityListener;

/** Typing a weight per piece on a delivery note recomputes its weight (as DanziWgtFocusListener does). */
public final class DanziWgtChangeAction implements QuantityListener {
    public final DriverSingleInputPage page;

    public DanziWgtChangeAction(DriverSingleInputPage page) {
        this.page = page;
    }

    @Override
    public void onChanged(Object value) {
        DanziModel model = page.danzi;
        if (model == null) {
            return;
        }
        model.WgtPer = (Double) value;
        model.Weight = (int) Math.ceil(model.WgtPer * model.quantity);
        page.weightInput.setText(model.Weight != 0 ? String.valueOf(model.Weight) : "");
    }

    @Override
    public void onCleared() {
        DanziModel model = page.danzi;
        if (model == null) {
            return;
        }
        model.WgtPer = 0.0;
        model.Weight = 0;
        page.weightInput.setText("");
    }
}
