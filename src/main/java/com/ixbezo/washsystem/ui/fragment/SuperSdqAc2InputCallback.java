/*
 * Keeps Ac_2 of one SuperSdqEntity in step with a numeric input row: each change stores the
 * delivered Double, and a clear sets 0.0.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class SuperSdqAc2InputCallback implements BrickLinearLayout.ValueListener {
    public SuperSdqAc2InputCallback(SuperSdqEntity p0) {
        superSdqEntity = p0;
    }
    public final SuperSdqEntity superSdqEntity;

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
        superSdqEntity.Ac_2 = 0.0;
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object p0) {
        // Only a Double passes this cast; other value types throw here.
        Double it = (Double) p0;
        superSdqEntity.Ac_2 = it;
    }
}
