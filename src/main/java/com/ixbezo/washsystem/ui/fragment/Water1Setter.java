package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

// Writes the edited value into Water_1 of the entity and resets it to zero when cleared.
public final class Water1Setter implements BrickLinearLayout.ValueListener {
    public final SuperSdqEntity entity;
    public Water1Setter(SuperSdqEntity entity) { this.entity = entity; }
    @Override public final void onChanged(Object value) { entity.Water_1 = (Double) value; }
    @Override public final void onCleared() { entity.Water_1 = 0.0d; }
}
