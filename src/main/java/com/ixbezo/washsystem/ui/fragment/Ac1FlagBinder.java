/*
 * Mirrors a BrickLinearLayout toggle into the entity's Ac_1F field. Each change is cast to Boolean
 * and stored as 1 for true and 0 for false, and onCleared leaves the field untouched.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class Ac1FlagBinder implements BrickLinearLayout.ValueListener {
    public final SuperSdqEntity entity;

    public Ac1FlagBinder(SuperSdqEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = ((Boolean) obj).booleanValue() ? 1 : 0;
        this.entity.Ac_1F = i;
    }

    @Override
    public final void onCleared() {
    }
}
