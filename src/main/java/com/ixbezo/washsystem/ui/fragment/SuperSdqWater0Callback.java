/*
 * Turns a Boolean from a toggle row into a 0/1 flag in Water_0F; a clear leaves the flag as it
 * was.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SuperSdqWater0Callback implements BrickLinearLayout.ValueListener {
    public SuperSdqWater0Callback(SuperSdqEntity p0) {
        this.superSdqEntity = p0;
    }
    public final SuperSdqEntity superSdqEntity;

    @Override
    public final void onChanged(Object param) {
        boolean checked = (Boolean) param;
        // For example, a true value stores 1 and a false value stores 0.
        int value = (checked ? 1 : 0);
        superSdqEntity.Water_0F = value;
    }

    /**
     * Left empty, so clearing the row does not reset Water_0F.
     */
    @Override
    public final void onCleared() {

    }
}
