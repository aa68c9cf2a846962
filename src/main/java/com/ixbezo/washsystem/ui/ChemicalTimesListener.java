package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ChemicalTimesListener implements BrickLinearLayout.ValueListener {
    public final ChemicalRaw raw;

    public ChemicalTimesListener(ChemicalRaw raw) {
        this.raw = raw;
    }

    @Override
    public final void onChanged(Object value) {
        raw.times = (Integer) value;
    }

    @Override
    public final void onCleared() {
        raw.times = 0;
    }
}
