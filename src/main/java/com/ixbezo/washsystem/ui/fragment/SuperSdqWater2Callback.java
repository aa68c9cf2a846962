/*
 * Stores a toggle row's Boolean in Water_2F as 1 for true and 0 for false; a clear does nothing.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SuperSdqWater2Callback implements BrickLinearLayout.ValueListener {
    public SuperSdqWater2Callback(SuperSdqEntity p0) {
        superSdqEntity = p0;
    }
    public final SuperSdqEntity superSdqEntity;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        // The cast requires a Boolean from the row, and a false value gives 0 while a true value
        // gives 1.
        superSdqEntity.Water_2F = ((Boolean) p0).booleanValue() ? 1 : 0;
    }
}
