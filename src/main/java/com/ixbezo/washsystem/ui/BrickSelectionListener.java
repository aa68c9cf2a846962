/*
 * Listens for value changes and clears on a BrickLinearLayout, and reads each new value as a
 * String.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class BrickSelectionListener implements BrickLinearLayout.ValueListener {
    @Override
    public void onChanged(Object newValue) {
        String typeName = (String) newValue;
    }

    @Override
    public void onCleared() {

    }
}
