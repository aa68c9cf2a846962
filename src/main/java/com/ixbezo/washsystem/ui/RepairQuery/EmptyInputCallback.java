/*
 * Value listener that ignores both clears and changes, for an input that is read only when its
 * dialog's confirm button is pressed.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmptyInputCallback implements BrickLinearLayout.ValueListener {
    @Override
    public final void onCleared() {
    }

    @Override
    public final void onChanged(Object value) {
    }
}
