/*
 * A value listener that ignores both changes and clears; the changed value is cast to String and
 * then discarded.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class NoOpInputCallback implements BrickLinearLayout.ValueListener {
    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onChanged(Object obj) {
        String str = (String) obj;
    }

    @Override // com.ixbezo.washsystem.view.BrickLinearLayout.ValueListener
    public final void onCleared() {
    }
}
