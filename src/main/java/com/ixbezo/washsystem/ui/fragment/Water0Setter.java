package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

// Writes the edited value into Water_0 of the entity and resets it to zero when cleared.
public final class Water0Setter implements BrickLinearLayout.ValueListener {
    public final SuperSdqEntity entity;
    public Water0Setter(SuperSdqEntity entity) { this.entity = entity; }
    @Override public final void onChanged(Object value) { entity.Water_0 = (Double) value; }
    @Override public final void onCleared() { entity.Water_0 = 0.0d; }
}
