/*
 * Keeps an entity's Steam_0 in step with an input: a changed value is stored as a Double, and
 * clearing the input resets it to 0.0.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SteamValueCallback implements BrickLinearLayout.ValueListener {
    public final SuperSdqEntity entity;
    public SteamValueCallback(SuperSdqEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onChanged(Object newValue) {
        // newValue must be a Double, or the cast throws ClassCastException.
        Double value = (Double) newValue;
        entity.Steam_0 = value;

    }

    @Override
    public final void onCleared() {
        entity.Steam_0 = 0.0;
    }
}
