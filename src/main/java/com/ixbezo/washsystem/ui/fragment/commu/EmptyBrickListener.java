/*
 * Value listener for a BrickLinearLayout that does nothing on clear or change; onChanged casts the
 * value to String, so a non-String value throws ClassCastException.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmptyBrickListener implements BrickLinearLayout.ValueListener {

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onChanged(Object value) {
        String code = (String) value;
    }
}
